/*
 * Shows the loading placeholder and starts its shimmer animation, the reverse of HideLoadingTask;
 * it is skipped when the activity has no loading view.
 */
package com.baidu.searchbox.home.feed;

import android.view.View;

/**
 * 显示loading效果
 */
public class ShowLoadingTask implements Runnable {
    public final FeedDetailActivity activity;

    public ShowLoadingTask(FeedDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.mLoadingView != null) {
            activity.mLoadingView.setVisibility(View.VISIBLE);
            activity.mLoadingView.startShimmerAnimation();
        }
    }
}
