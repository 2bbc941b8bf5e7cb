package com.baidu.searchbox.home.feed;

import android.view.View;

import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.titan.runtime.Interceptable;

/**
 * Handles taps on the network-error view of a FeedDetailActivity.
 */
public class FeedNetworkRetryListener implements View.OnClickListener {
    public static Interceptable $ic;

    public final FeedDetailActivity activity;

    public FeedNetworkRetryListener(FeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(22466, this, v) != null) {
            return;
        }
        // While offline, a tap does nothing and the error view stays. When online, the error view
        // is hidden and loading is shown before the reload starts.
        if (NetworkUtils.isNetworkConnected(activity)) {
            activity.hideNetWorkErrView();
            activity.showLoading();
            activity.reload();
        }
    }
}
