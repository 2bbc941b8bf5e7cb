/*
 * Runnable that sets the activity's loading view to GONE and dismisses it, and does nothing while
 * that view is null.
 */
package com.baidu.searchbox.home;

public class HybridHideLoadingTask implements Runnable {
    public final HybridActivity activity;

    public HybridHideLoadingTask(HybridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.mLoadingView != null) {
            this.activity.mLoadingView.setVisibility(8);
            this.activity.mLoadingView.dismiss();
        }
    }
}
