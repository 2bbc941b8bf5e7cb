/*
 * Camera callback that opens the camera driver on the held surface when the camera manager reports
 * false, using the scanner's current camera settings. It acts only while the scanner is resumed
 * and ignores exceptions.
 */
package com.baidu.searchbox.qrcode.ui;

import android.util.Log;
import android.view.SurfaceHolder;

import com.baidu.titan.runtime.Interceptable;
import com.google.zxing.searchbox.client.android.camera.CameraManager;

/**
 * Opens the camera driver on a negative result.
 */
public class ScannerCameraOpenCallback implements CameraManager.CameraCallback {

    public static Interceptable $ic;

    public final ScannerView scannerView;

    public final SurfaceHolder holder;

    public ScannerCameraOpenCallback(ScannerView instance, SurfaceHolder holder) {

        scannerView = instance;
        this.holder = holder;
    }

    @Override
    public void onResult(boolean result) {

        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(40192, this, result) != null) {
            return;
        }

        // Both conditions must hold: a true result or a scanner that is not resumed skips opening.
        // For example, a false result while resumed opens the driver.
        if (scannerView.isResumed() && !result) {

            if (ScannerView.DEBUG) {

                Log.d("ScannerView", "mCameraManager.openDriver(surfaceHolder)");
            }

            // Settings are read from ScannerView.getCameraSettings at call time and paired with
            // the SurfaceHolder captured at construction.
            scannerView.mCameraManager.openDriver(ScannerView.getCameraSettings(scannerView), holder);

        }
    }

    @Override
    public void onException(Exception e) {

        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(40191, this, e) != null) {
            return;
        }
    }

}
