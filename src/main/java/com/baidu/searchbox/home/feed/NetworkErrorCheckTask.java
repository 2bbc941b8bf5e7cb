/*
 * A task that makes the activity's network error view visible and reports an error code: 103 with
 * a toast when a network connection exists, otherwise 104. It does nothing if the view is null.
 */
package com.baidu.searchbox.home.feed;

import android.view.View;

import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.home.feed.util.HybridTemplateUtils;
import com.baidu.searchbox.util.Utility;

/**
 * 网络错误：网络已连接时上报103，否则上报104
 */
public class NetworkErrorCheckTask implements Runnable {
    public final FeedDetailActivity activity;

    public NetworkErrorCheckTask(FeedDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.mNetworkErrorView != null) {
            activity.mNetworkErrorView.setVisibility(View.VISIBLE);
            // The code defaults to 104 and is overridden only when the network is connected.
            int errorCode = 104;
            if (NetworkUtils.isNetworkConnected(activity)) { //根据网络情况区分错误原因
                Utility.showToast(activity, "error code is : 103");
                errorCode = 103;
            }
            HybridTemplateUtils.ubcTemplateEvent(activity, activity.buildModeTemplateUbc(errorCode)); // 上报错误原因
        }

    }
}
