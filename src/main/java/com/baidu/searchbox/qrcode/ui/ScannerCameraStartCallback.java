/*
 * Reacts to camera startup. On success, while the scanner is resumed, it makes sure a scan handler
 * exists, starts barcode scanning and checks the torch. On failure it logs the exception and
 * switches the scanner to its camera error view.
 */
package com.baidu.searchbox.qrcode.ui;

import android.util.Log;

import com.baidu.titan.runtime.Interceptable;
import com.google.zxing.searchbox.client.android.camera.CameraManager;

/**
 * Callback when camera is startup.
 */
public class ScannerCameraStartCallback implements CameraManager.CameraCallback {

    public static Interceptable $ic;

    public final ScannerView scannerView;

    public ScannerCameraStartCallback(ScannerView instance) {

        scannerView = instance;
    }

    @Override
    public void onResult(boolean result) {

        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(40195, this, result) != null) {
            return;
        }

        if (scannerView.isResumed()) {

            // The handler is created only when absent, so repeated start results reuse the
            // existing one.
            if (scannerView.handler == null) {

                scannerView.handler = ScannerView.createHandler(scannerView);
            }

            scannerView.startScanBarcode();
            scannerView.checkTorch();
        }

    }

    @Override
    public void onException(Exception e) {

        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(40194, this, e) != null) {
            return;
        }

        if (ScannerView.DEBUG) {

            Log.e("ScannerView", "showCameraErrorView()", e);
        }

        // The stack trace is printed whether or not DEBUG is on, and the error view is shown in
        // every case.
        e.printStackTrace();

        scannerView.showCameraErrorView();
    }

}
