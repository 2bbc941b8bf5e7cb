/*
 * A ScannerHandler that only starts and stops the camera preview through CameraManager, passing
 * null to both calls, and never decodes; startDecodeBitmap and stop do nothing.
 */
package com.baidu.searchbox.qrcode.decode;

import android.graphics.Bitmap;

import com.baidu.searchbox.qrcode.ui.ScannerView;
import com.google.zxing.searchbox.client.android.camera.CameraManager;

public class FakeScannerHandler extends ScannerHandler {

    public CameraManager cameraManager;

    /**
     * cameraManager must be non-null, because start and quitSynchronously call it without a check.
     */
    public FakeScannerHandler(ScannerView scannerView, CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    @Override
    public void quitSynchronously() {
        cameraManager.stopPreview(null);
    }

    @Override
    public void start() {
        cameraManager.startPreview(null);
    }

    @Override
    public void startDecodeBitmap(Bitmap bitmap) {

    }

    @Override
    public void stop() {

    }

}
