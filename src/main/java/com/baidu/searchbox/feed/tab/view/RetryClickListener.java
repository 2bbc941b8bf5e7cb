/*
 * Click listener that refreshes the page's feed with source "6" and false, but only when a network
 * connection exists. Clicks while offline do nothing.
 */
package com.baidu.searchbox.feed.tab.view;

import android.view.View;

import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.titan.runtime.Interceptable;

public class RetryClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final BaseFeedPageView pageView;

    public RetryClickListener(BaseFeedPageView pageView) {
        this.pageView = pageView;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(12468, this, view) == null) {
            if (NetworkUtils.isNetworkConnected(this.pageView.mContext)) {
                this.pageView.refreshFeed("6", false);
            }
        }
    }
}
