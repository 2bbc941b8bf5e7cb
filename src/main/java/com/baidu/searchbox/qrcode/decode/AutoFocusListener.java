package com.baidu.searchbox.qrcode.decode;

import android.hardware.Camera;

/**
 * Runs whether focus succeeded or not, and the success flag is ignored.
 */
public class AutoFocusListener implements Camera.AutoFocusCallback{

    public final RepeatedFocusScannerHandler handler;

    public AutoFocusListener(RepeatedFocusScannerHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        // cancel the pending focus retry and decode the next frame
        handler.removeMessages(5);
        handler.sendEmptyMessage(4);
    }
}
