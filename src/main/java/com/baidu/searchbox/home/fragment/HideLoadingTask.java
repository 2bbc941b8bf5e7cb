/*
 * Hides the fragment's loading view and stops its shimmer animation when run. It does nothing if
 * that view is null.
 */
package com.baidu.searchbox.home.fragment;

import android.view.View;

public class HideLoadingTask implements Runnable{
    public final NewsDetailFragment fragment;

    public HideLoadingTask(NewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.mLoadingView != null) {
            fragment.mLoadingView.setVisibility(View.GONE);
            fragment.mLoadingView.stopShimmerAnimation();
        }
    }
}
