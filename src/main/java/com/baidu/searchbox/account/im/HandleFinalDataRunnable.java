/*
 * Runs the activity's final-data handling when ListItemClickListener's 200 ms delayed post fires.
 */
package com.baidu.searchbox.account.im;

public class HandleFinalDataRunnable implements Runnable {
    public final ListItemClickListener parent;

    public HandleFinalDataRunnable(ListItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.handleFinalData();
    }
}
