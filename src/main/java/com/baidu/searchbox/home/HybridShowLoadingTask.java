/*
 * Runnable that shows the activity's loading view by making it VISIBLE and then calling show. It
 * does nothing when mLoadingView is null.
 */
package com.baidu.searchbox.home;


import android.view.View;
public class HybridShowLoadingTask implements Runnable {
    public final HybridActivity activity;

    public HybridShowLoadingTask(HybridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.mLoadingView != null) {
            this.activity.mLoadingView.setVisibility(View.VISIBLE);
            this.activity.mLoadingView.show();
        }
    }
}
