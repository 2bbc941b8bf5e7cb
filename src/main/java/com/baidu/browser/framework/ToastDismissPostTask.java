/*
 * Runnable that sends empty message 0 to the frame view's handler, which turns it into a
 * dismissToast call.
 */
package com.baidu.browser.framework;

public class ToastDismissPostTask implements Runnable {
    public final BdFrameView frameView;

    public ToastDismissPostTask(BdFrameView frameView) {
        this.frameView = frameView;
    }

    @Override
    public void run() {
        frameView.mHandler.sendEmptyMessage(0);
    }
}
