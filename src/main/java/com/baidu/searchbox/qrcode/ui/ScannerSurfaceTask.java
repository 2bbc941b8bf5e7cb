/*
 * Runnable that sets up the scanner's camera on the given surface holder through
 * ScannerView.initCamera, but only if the scanner is resumed when it runs.
 */
package com.baidu.searchbox.qrcode.ui;

import android.view.SurfaceHolder;

import com.baidu.titan.runtime.Interceptable;

/**
 * Initializes the camera if the scanner is resumed.
 */
public class ScannerSurfaceTask implements Runnable {

    public static Interceptable $ic;

    public final ScannerView scannerView;

    public final SurfaceHolder holder;

    public ScannerSurfaceTask(ScannerView instance, SurfaceHolder holder) {

        scannerView = instance;
        this.holder = holder;
    }

    @Override
    public void run() {

        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(39799, this) != null) {
            return;
        }

        // A scanner that is not resumed makes the task do nothing, so no camera setup happens for
        // it.
        if (scannerView.isResumed()) {

            ScannerView.initCamera(scannerView, holder);
        }
    }
}
