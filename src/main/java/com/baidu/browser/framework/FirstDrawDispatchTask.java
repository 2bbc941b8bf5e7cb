/*
 * Runnable that tells the frame view its first draw has been dispatched, by calling
 * onFirstDrawDispatched.
 */
package com.baidu.browser.framework;

public class FirstDrawDispatchTask implements Runnable {
    public final BdFrameView frameView;

    public FirstDrawDispatchTask(BdFrameView frameView) {
        this.frameView = frameView;
    }

    @Override
    public void run() {
        frameView.onFirstDrawDispatched();
    }
}
