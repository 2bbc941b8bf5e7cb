package com.baidu.searchbox.home;

import com.baidu.searchbox.home.feed.FeedRefreshCallback;

public class HybridFeedCallback implements FeedRefreshCallback {
    public final HybridActivity activity;

    public HybridFeedCallback(HybridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshFailed() {
        // A failed refresh shows the network error view and hides loading. Refresh end only hides
        // loading.
        this.activity.showNetWorkErrView();
        this.activity.hideLoading();
    }

    @Override
    public void onRefreshEnd() {
        this.activity.hideLoading();
    }
}
