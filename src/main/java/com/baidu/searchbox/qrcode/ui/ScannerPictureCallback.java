/*
 * Receives the bytes of a captured picture and passes them, wrapped in a ScannerPictureTask, to
 * the scanner view's post queue, so they are processed on that view's thread rather than inside
 * the camera callback.
 */
package com.baidu.searchbox.qrcode.ui;

import android.hardware.Camera;

import com.baidu.titan.runtime.Interceptable;

/**
 * Handle take picture callback.
 */
public class ScannerPictureCallback implements Camera.PictureCallback {

    public static Interceptable $ic;

    public final ScannerView scannerView;

    public ScannerPictureCallback(ScannerView instance) {

        scannerView = instance;
    }

    public void onPictureTaken(final byte[] data, Camera camera) {

        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[3];
            args[0] = data;
            args[1] = camera;
            if (interceptable.invokeCommon(39795, this, args) != null) {
                return;
            }
        }

        // The byte array is handed on as received; the camera argument is not used.
        scannerView.post(new ScannerPictureTask(this, data));
    }

}
