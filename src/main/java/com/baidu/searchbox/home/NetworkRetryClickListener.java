/*
 * Retry handler: with a network connection it hides the network error view, shows loading and
 * reloads the local URL. Without a connection the click does nothing.
 */
package com.baidu.searchbox.home;

import android.view.View;

import com.baidu.searchbox.common.util.NetworkUtils;

public class NetworkRetryClickListener implements View.OnClickListener {
    public final HybridActivity activity;

    public NetworkRetryClickListener(HybridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.isNetworkConnected(this.activity)) {
            this.activity.hideNetWorkErrView();
            this.activity.showLoading();
            this.activity.loadLocalUrl();
        }
    }
}
