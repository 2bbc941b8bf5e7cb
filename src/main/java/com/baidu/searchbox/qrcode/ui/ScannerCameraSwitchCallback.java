/*
 * Chooses between first-time camera setup and a camera switch based on the result the camera
 * manager reports, acting only while the scanner is resumed. A false result runs
 * ScannerView.initCamera on the held surface; a true result stops any running scan handler, then
 * asks the camera manager to switch cameras.
 */
package com.baidu.searchbox.qrcode.ui;

import android.util.Log;
import android.view.SurfaceHolder;

import com.baidu.titan.runtime.Interceptable;
import com.google.zxing.searchbox.client.android.camera.CameraManager;

/**
 * Initializes or switches the camera depending on the result.
 */
public class ScannerCameraSwitchCallback implements CameraManager.CameraCallback {

    public static Interceptable $ic;

    public final ScannerView scannerView;

    public final SurfaceHolder holder;

    public ScannerCameraSwitchCallback(ScannerView instance, SurfaceHolder holder) {

        scannerView = instance;
        this.holder = holder;
    }

    @Override
    public void onResult(boolean result) {

        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(40198, this, result) != null) {
            return;
        }

        if (scannerView.isResumed()) {

            if (!result) {

                if (ScannerView.DEBUG) {

                    Log.w("ScannerView", "initCamera() while already open -- late SurfaceView callback?");
                }

                ScannerView.initCamera(scannerView, holder);

            } else {

                // The handler is quit synchronously and set to null before the switch.
                // ScannerCameraStartCallback then finds it null and builds a new one.
                if (scannerView.handler != null) {

                    scannerView.handler.quitSynchronously();
                    scannerView.handler = null;

                }

                scannerView.mCameraManager.switchCamera(ScannerView.getCameraSettings(scannerView), holder);

            }
        }

    }

    @Override
    public void onException(Exception e) {

        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(40197, this, e) != null) {
            return;
        }
    }

}
