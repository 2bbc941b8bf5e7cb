/*
 * Supplies the repeated-scan pair of scanner components: an autofocus manager factory of the
 * repeated kind and a scanner handler bound to the given view and camera manager. Each method
 * builds a new object on every call. The exception is when the static $ic interceptor is set and
 * returns a non-null result; that result's object is then cast and returned instead.
 */
package com.baidu.searchbox.qrcode.ui.factory;

import com.baidu.searchbox.qrcode.decode.RepeatedScannerHandler;
import com.baidu.searchbox.qrcode.decode.ScannerHandler;
import com.baidu.searchbox.qrcode.ui.ScannerView;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.google.zxing.searchbox.client.android.camera.CameraManager;
import com.google.zxing.searchbox.client.android.camera.focus.factory.AutoFocusManagerFactory;
import com.google.zxing.searchbox.client.android.camera.focus.factory.RepeatedAutoFocusManagerFactory;

public class QRCodeScannerCompoentFactory extends ScannerComponentFactory {
    public static Interceptable $ic;

    @Override
    public AutoFocusManagerFactory createAutoFocusManagerFactory() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // A null interceptor and a null InterceptResult both fall through to the local
        // construction; only a non-null result skips it.
        if (interceptable == null || (invokeV = interceptable.invokeV(39594, this)) == null) {
            return new RepeatedAutoFocusManagerFactory();
        }
        return (AutoFocusManagerFactory) invokeV.objValue;
    }

    @Override
    public ScannerHandler createScannerHandler(ScannerView scannerView, CameraManager cameraManager) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeLL = interceptable.invokeLL(39595, this, scannerView, cameraManager)) == null) {
            return new RepeatedScannerHandler(scannerView, cameraManager);
        }
        return (ScannerHandler) invokeLL.objValue;
    }
}
