/*
 * Hides the loading placeholder and stops its shimmer animation, and does nothing when the
 * activity has no loading view.
 */
package com.baidu.searchbox.home.feed;

import android.view.View;

/**
 * 隐藏loading效果
 */
public class HideLoadingTask implements Runnable {
    public final FeedDetailActivity activity;

    public HideLoadingTask(FeedDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.mLoadingView != null) {
            activity.mLoadingView.setVisibility(View.GONE);
            activity.mLoadingView.stopShimmerAnimation();
        }
    }
}
