/*
 * Hides the activity's network error view, when there is one, using GONE so that it takes no
 * layout space.
 */
package com.baidu.searchbox.home.feed;

import android.view.View;

/**
 * hide NetworkError page
 */
public class HideNetworkErrorTask implements Runnable {
    public final FeedDetailActivity activity;

    public HideNetworkErrorTask(FeedDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        if (activity.mNetworkErrorView != null) {
            activity.mNetworkErrorView.setVisibility(View.GONE);
        }
    }
}
