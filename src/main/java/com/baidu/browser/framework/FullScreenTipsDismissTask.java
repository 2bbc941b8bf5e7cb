/*
 * Runnable that the full-screen tips show task posts three seconds after showing; it dismisses the
 * popup through that task's frame view.
 */
package com.baidu.browser.framework;

public class FullScreenTipsDismissTask implements Runnable {
    public final FullScreenTipsShowTask fullScreenTipsTask;

    public FullScreenTipsDismissTask(FullScreenTipsShowTask fullScreenTipsTask) {
        this.fullScreenTipsTask = fullScreenTipsTask;
    }

    @Override
    public void run() {
        fullScreenTipsTask.frameView.dismissFullScreenPopupTips();
    }
}
