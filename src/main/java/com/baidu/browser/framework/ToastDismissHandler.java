/*
 * Handler that dismisses the frame view's toast when it gets message code 0 and ignores every
 * other code.
 */
package com.baidu.browser.framework;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
public class ToastDismissHandler extends Handler {
    public final BdFrameView frameView;

    public ToastDismissHandler(BdFrameView frameView) {
        this.frameView = frameView;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            // Code 0 is the empty message that ToastDismissPostTask sends.
            case 0:
                frameView.dismissToast();
                break;
        }
    }
}
