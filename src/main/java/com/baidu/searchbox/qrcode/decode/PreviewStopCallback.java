/*
 * Runs once the camera preview has stopped for a RepeatedScannerHandler. It drops queued decode
 * requests (message 0), quits the decode thread's looper and clears pending success and failure
 * replies on the handler.
 */
package com.baidu.searchbox.qrcode.decode;

import com.google.zxing.searchbox.client.android.camera.CameraManager;

public class PreviewStopCallback implements CameraManager.CameraCallback {

    public final RepeatedScannerHandler handler;
    public PreviewStopCallback(RepeatedScannerHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onResult(boolean success) {
        DecodeThread t = RepeatedScannerHandler.getDecodeThread(handler);
        t.getHandler().removeMessages(0);
        t.quitLooper();
        handler.removeMessages(2);
        handler.removeMessages(1);
    }

    @Override
    public void onException(Exception e) {
        // nothing to do if exception occurred.
    }
}
