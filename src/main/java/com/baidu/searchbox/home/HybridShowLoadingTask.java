/*
 * Counterpart of the hide task: it sets the activity's loading view to VISIBLE and shows it, and
 * skips a null view.
 */
package com.baidu.searchbox.home;

public class HybridShowLoadingTask implements Runnable {
    public final HybridActivity activity;

    public HybridShowLoadingTask(HybridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.mLoadingView != null) {
            this.activity.mLoadingView.setVisibility(0);
            this.activity.mLoadingView.show();
        }
    }
}
