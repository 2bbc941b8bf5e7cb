/*
 * Runs the activity's final-data handling when LikeItemClickListener's 200 ms delayed post fires.
 */
package com.baidu.searchbox.account.im;

public class LikeItemRunnable implements Runnable {
    public final LikeItemClickListener parent;

    public LikeItemRunnable(LikeItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.handleFinalData();
    }
}
