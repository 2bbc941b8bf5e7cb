/*
 * Click handler for a retry control on a VideoFeedPageView's error screen.
 */
package com.baidu.searchbox.home.feed.video.pageview;

import android.view.View;

import com.baidu.searchbox.common.util.NetworkUtils;

public class NetworkRetryListener implements View.OnClickListener {

    public final VideoFeedPageView fragment;

    public NetworkRetryListener(VideoFeedPageView fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Only when the device reports a connection is a refresh requested, with source "6" and
        // false; offline clicks do nothing.
        if (NetworkUtils.isNetworkConnected(fragment.mContext)) {
            fragment.requestRefresh("6", false);
        }
    }
}
