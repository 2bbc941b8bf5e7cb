/*
 * Pull-to-refresh listener for the video feed page. A pull is forwarded as tab event 2 with the
 * view's refresh source. After the result is shown on a type-0 page, a video id waiting in the
 * manager is handed to a delayed DelayedPageLoadRunnable, and only when on Wi-Fi.
 */
package com.baidu.searchbox.home.feed.video.pageview;

import android.text.TextUtils;

import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.feed.widget.feedflow.LongPullToRefreshView;
import com.baidu.titan.runtime.Interceptable;

public class PullRefreshListener implements LongPullToRefreshView.OnRefreshListener {
    public static Interceptable $ic;
    public final VideoFeedPageView feed;

    public PullRefreshListener(VideoFeedPageView videoFeedPageView) {
        this.feed = videoFeedPageView;
    }

    @Override // com.baidu.searchbox.feed.widget.feedflow.LongPullToRefreshView.OnRefreshListener
    public void onRefresh() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(20346, this) == null) {
            String refreshSource = (String) this.feed.refreshView.getRefreshSource();
            // An empty or null refresh source defaults to "0".
            if (TextUtils.isEmpty(refreshSource)) {
                refreshSource = "0";
            }
            this.feed.onTabEvent(2, refreshSource);
            // The refreshing flag is cleared right after the tab event is sent.
            this.feed.setRefreshing(false);
        }
    }

    @Override // com.baidu.searchbox.feed.widget.feedflow.LongPullToRefreshView.OnRefreshListener
    public void onRefreshResultShown() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(20347, this) == null) {
            // Only pages of type 0 act on the waiting video id.
            if (this.feed.mType == 0) {
                String videoId = this.feed.feedModelManager.getVideoId();
                if (!TextUtils.isEmpty(videoId)) {
                    // The delayed notification is posted only when the refresh view exists and
                    // Wi-Fi is connected, with a delay of 1000 ms.
                    if (this.feed.refreshView != null && NetworkUtils.isWifiNetworkConnected(this.feed.mContext)) {
                        this.feed.refreshView.postDelayed(new DelayedPageLoadRunnable(this, videoId), 1000);
                    }
                    // The id is cleared even when nothing was posted, so each waiting id is
                    // handled at most once.
                    this.feed.feedModelManager.setVideoId("");
                }
            }
        }
    }
}
