/*
 * Supplies the take-picture pair of scanner components: a sensor-driven autofocus manager factory
 * and a FakeScannerHandler built from the given view and camera manager. As in the repeated-scan
 * factory, each call builds a new object. The exception is when the static $ic interceptor is set
 * and returns a non-null result, which is then cast and returned.
 */
package com.baidu.searchbox.qrcode.ui.factory;

import com.baidu.searchbox.qrcode.decode.FakeScannerHandler;
import com.baidu.searchbox.qrcode.decode.ScannerHandler;
import com.baidu.searchbox.qrcode.ui.ScannerView;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.google.zxing.searchbox.client.android.camera.CameraManager;
import com.google.zxing.searchbox.client.android.camera.focus.factory.AutoFocusManagerFactory;
import com.google.zxing.searchbox.client.android.camera.focus.factory.SensorDrivenAutoFocusManagerFactory;

public class TakePictureScannerComponentFactory extends ScannerComponentFactory {
    public static Interceptable $ic;

    @Override
    public AutoFocusManagerFactory createAutoFocusManagerFactory() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeV = interceptable.invokeV(39600, this)) == null) {
            return new SensorDrivenAutoFocusManagerFactory();
        }
        return (AutoFocusManagerFactory) invokeV.objValue;
    }

    @Override
    public ScannerHandler createScannerHandler(ScannerView scannerView, CameraManager cameraManager) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        // The view and camera manager are passed straight through to the handler, and no null
        // check happens here.
        if (interceptable == null || (invokeLL = interceptable.invokeLL(39601, this, scannerView, cameraManager)) == null) {
            return new FakeScannerHandler(scannerView, cameraManager);
        }
        return (ScannerHandler) invokeLL.objValue;
    }
}
