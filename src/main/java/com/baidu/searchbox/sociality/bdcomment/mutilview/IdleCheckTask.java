/*
 * Runnable that hands its layout to MultiViewLayout.checkIdle, so the idle check can be posted or
 * delayed.
 */
package com.baidu.searchbox.sociality.bdcomment.mutilview;

public class IdleCheckTask implements Runnable {
    public final MultiViewLayout layout;

    public IdleCheckTask(MultiViewLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        MultiViewLayout.checkIdle(layout);
    }
}
