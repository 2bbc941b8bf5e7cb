/*
 * Runnable that resets its stored layout through MultiViewLayout.resetLayout whenever it is run.
 */
package com.baidu.searchbox.sociality.bdcomment.mutilview;

public class PostResetTask implements Runnable {
    public final MultiViewLayout layout;

    public PostResetTask(MultiViewLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        MultiViewLayout.resetLayout(layout);
    }
}
