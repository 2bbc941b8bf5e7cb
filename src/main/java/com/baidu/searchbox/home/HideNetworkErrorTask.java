/*
 * Runnable that hides the activity's network error view by setting it to GONE, and does nothing
 * when that view is null.
 */
package com.baidu.searchbox.home;


import android.view.View;
public class HideNetworkErrorTask implements Runnable {
    public final HybridActivity activity;

    public HideNetworkErrorTask(HybridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.mNetworkErrorView != null) {
            this.activity.mNetworkErrorView.setVisibility(View.GONE);
        }
    }
}
