/*
 * Handles a tap on the retry control: when the network is connected it hides the error layout if
 * it is visible, shows the action bar again and asks the activity to load data; with no connection
 * the tap does nothing.
 */
package com.baidu.searchbox.lockscreen.pictures;

import android.view.View;

import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.titan.runtime.Interceptable;

/**
 * 点击重试
 */
public class NetworkRetryListener implements View.OnClickListener {

    public static Interceptable $ic;

    public final LockScreenPicturesActivity activity;

    public NetworkRetryListener(LockScreenPicturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(29893, this, v) != null) {
            return;
        }
        if (NetworkUtils.isNetworkConnected(activity)) {
            // 隐藏network_error_layout
            if (activity.networkErrorView != null) {
                // The error layout is taken as child 0 of the container, so the container must
                // hold it as its first child.
                View networkErrorLayout = activity.networkErrorContainer.getChildAt(0);
                if (networkErrorLayout.getVisibility() == View.VISIBLE) {
                    networkErrorLayout.setVisibility(View.GONE);
                }
            }

            // ActionBar
            if (activity.actionBar != null) {
                activity.actionBar.setVisibility(
                        View.VISIBLE);
            }

            // 请求数据
            activity.loadData();
        }
    }
}
