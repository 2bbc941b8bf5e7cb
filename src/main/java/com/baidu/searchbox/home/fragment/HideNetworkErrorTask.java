/*
 * Hides the fragment's network error view by setting it to GONE. It does nothing while that view
 * is null.
 */
package com.baidu.searchbox.home.fragment;

import android.view.View;

public class HideNetworkErrorTask implements Runnable {

    public final NewsDetailFragment fragment;

    public HideNetworkErrorTask(NewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.mNetworkErrorView != null) {
            fragment.mNetworkErrorView.setVisibility(View.GONE);
        }
    }
}
