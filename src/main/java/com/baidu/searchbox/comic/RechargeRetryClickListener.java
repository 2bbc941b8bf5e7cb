/*
 * Handles the network error view's retry button. Only when connected does it hide the error view
 * and re-request products; taps while offline do nothing.
 */
package com.baidu.searchbox.comic;

import android.view.View;

import com.baidu.searchbox.common.util.NetworkUtils;

public class RechargeRetryClickListener implements View.OnClickListener {
    public final ComicRechargeActivity rechargeActivity;

    public RechargeRetryClickListener(ComicRechargeActivity rechargeActivity) {
        this.rechargeActivity = rechargeActivity;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.isNetworkConnected(rechargeActivity)) {
            ComicRechargeActivity.getNetworkErrorView(rechargeActivity).setVisibility(View.GONE);
            ComicRechargeActivity.requestProducts(rechargeActivity);
        }
    }
}
