/*
 * Runnable that hides the activity's loading view by setting it to GONE and then calling dismiss.
 * It skips both steps when mLoadingView is null.
 */
package com.baidu.searchbox.home;


import android.view.View;
public class HybridHideLoadingTask implements Runnable {
    public final HybridActivity activity;

    public HybridHideLoadingTask(HybridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.mLoadingView != null) {
            this.activity.mLoadingView.setVisibility(View.GONE);
            this.activity.mLoadingView.dismiss();
        }
    }
}
