/*
 * Camera callback that closes the scanner's camera only when the camera manager reports a true
 * result. A false result and any exception are ignored, apart from the $ic hook.
 */
package com.baidu.searchbox.qrcode.ui;

import com.baidu.titan.runtime.Interceptable;
import com.google.zxing.searchbox.client.android.camera.CameraManager;

/**
 * Closes the camera on a positive result.
 */
public class ScannerCameraCloseCallback implements CameraManager.CameraCallback {

    public static Interceptable $ic;

    public final ScannerView scannerView;

    public ScannerCameraCloseCallback(ScannerView instance) {

        scannerView = instance;
    }

    @Override
    public void onResult(boolean result) {

        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(39802, this, result) != null) {
            return;
        }

        // A false result leaves the camera as it is.
        if (result) {

            scannerView.closeCamera();
        }
    }

    @Override
    public void onException(Exception e) {

        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(39801, this, e) != null) {
            return;
        }
    }

}
