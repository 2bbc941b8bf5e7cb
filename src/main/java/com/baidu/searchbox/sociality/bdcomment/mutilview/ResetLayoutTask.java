/*
 * Runnable wrapping a call to MultiViewLayout.resetLayout for its layout, so the reset can be
 * queued.
 */
package com.baidu.searchbox.sociality.bdcomment.mutilview;

public class ResetLayoutTask implements Runnable {
    public final MultiViewLayout layout;

    public ResetLayoutTask(MultiViewLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        MultiViewLayout.resetLayout(layout);
    }
}
