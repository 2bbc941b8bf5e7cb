/*
 * Retry tap handler for the video list that does nothing while offline. When online it hides the
 * header view's first child if it is showing and starts a refresh load through
 * loadVideoList(true).
 */
package com.baidu.searchbox.lockscreen.video;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class NetworkRetryListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final LockScreenVideoDeatilActivity activity;

    public NetworkRetryListener(LockScreenVideoDeatilActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(30391, this, v) == null) {
            if (com.baidu.searchbox.common.util.NetworkUtils.isNetworkConnected(this.activity)) {
                if (this.activity.errorView != null) {
                    View loadErrorChild = this.activity.headerView.getChildAt(0);
                    // 0 is View.VISIBLE.
                    if (loadErrorChild.getVisibility() == 0) {
                        loadErrorChild.setVisibility(View.GONE);
                    }
                }
                this.activity.loadVideoList(true);
            }
        }
    }
}
