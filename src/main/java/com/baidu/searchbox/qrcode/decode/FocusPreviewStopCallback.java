/*
 * When the camera reports a result, success or not, stops the decode thread's looper and clears
 * its queued message 0, then drops queued messages 1, 2, 4 and 5 from the scanner handler.
 */
package com.baidu.searchbox.qrcode.decode;

import com.google.zxing.searchbox.client.android.camera.CameraManager;

public class FocusPreviewStopCallback implements CameraManager.CameraCallback {

    public final RepeatedFocusScannerHandler handler;
    public FocusPreviewStopCallback(RepeatedFocusScannerHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onResult(boolean success) {
        // The success flag is ignored, so cleanup runs either way.
        DecodeThread t = RepeatedFocusScannerHandler.getDecodeThread(handler);
        t.getHandler().removeMessages(0);
        t.quitLooper();
        handler.removeMessages(2);
        handler.removeMessages(1);
        handler.removeMessages(5);
        handler.removeMessages(4);
    }

    /**
     * On an exception the decode thread and both message queues are left as they are.
     */
    @Override
    public void onException(Exception e) {
        // nothing to do if exception occurred.
    }
}
