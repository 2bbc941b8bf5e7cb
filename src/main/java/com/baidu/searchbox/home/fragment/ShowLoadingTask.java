/*
 * Shows the fragment's loading view and starts its shimmer animation, the reverse of
 * HideLoadingTask. If the view is null, it does nothing.
 */
package com.baidu.searchbox.home.fragment;

import android.view.View;

public class ShowLoadingTask implements Runnable{
    public final NewsDetailFragment fragment;

    public ShowLoadingTask(NewsDetailFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.mLoadingView != null) {
            fragment.mLoadingView.setVisibility(View.VISIBLE);
            fragment.mLoadingView.startShimmerAnimation();
        }
    }
}
