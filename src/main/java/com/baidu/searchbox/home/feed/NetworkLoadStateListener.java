/*
 * Connects feed refresh callbacks to the activity. Refresh start shows the network error view and
 * hides loading; refresh end hides loading and marks the web content as loaded.
 */
package com.baidu.searchbox.home.feed;

public class NetworkLoadStateListener implements FeedRefreshCallback {

    public final FeedDetailActivity activity;

    public NetworkLoadStateListener(FeedDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onRefreshStart() {
        activity.showNetWorkErrView();
        activity.hideLoading();
    }

    @Override
    public void onRefreshEnd() {
        activity.hideLoading();
        activity.setIsWebLoaded(true);
    }
}
