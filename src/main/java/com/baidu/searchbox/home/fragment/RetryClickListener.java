/*
 * Handles retry clicks on the network error view. Without a connection the click does nothing;
 * with one it hides the error view, shows loading and reloads, in that order.
 */
package com.baidu.searchbox.home.fragment;

import android.view.View;


public class RetryClickListener implements View.OnClickListener {
    public final NewsDetailFragment fragment;

    public RetryClickListener(NewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (com.baidu.searchbox.common.util.NetworkUtils.isNetworkConnected(fragment.mContext)) {
            fragment.hideNetWorkErrView();
            fragment.showLoading();
            fragment.reload();
        }
    }
}
