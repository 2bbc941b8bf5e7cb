package com.baidu.searchbox.home.feed;

import com.baidu.searchbox.lightbrowser.LightBrowserView;

/** The news page's load state: a loaded page ends the loading view, a failed one shows the error view. */
public class NetworkLoadStateListener implements FeedRefreshCallback, LightBrowserView.LoadStateListener {

    public final FeedDetailActivity activity;

    public NetworkLoadStateListener(FeedDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onRefreshFailed() {
        activity.showNetWorkErrView();
        activity.hideLoading();
    }

    @Override
    public void onRefreshEnd() {
        activity.hideLoading();
        activity.setIsWebLoaded(true);
    }

    @Override
    public void onLoadSuccess() {
        onRefreshEnd();
    }

    @Override
    public void onLoadFailure() {
        onRefreshFailed();
    }
}
