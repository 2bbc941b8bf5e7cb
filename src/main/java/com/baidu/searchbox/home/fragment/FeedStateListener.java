package com.baidu.searchbox.home.fragment;

import com.baidu.searchbox.home.feed.FeedRefreshCallback;
import com.baidu.searchbox.lightbrowser.LightBrowserView;

/** The news page's load state: a loaded page ends the loading view, a failed one shows the error view. */
public class FeedStateListener implements FeedRefreshCallback, LightBrowserView.LoadStateListener {
    public final NewsDetailFragment fragment;

    public FeedStateListener(NewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshFailed() {
        // A failed refresh shows the network error view and hides loading.
        fragment.showNetWorkErrView();
        fragment.hideLoading();
    }

    @Override
    public void onRefreshEnd() {
        fragment.hideLoading();
        // Once marked loaded, the back-to-top show and hide tasks start acting.
        fragment.setIsWebLoaded(true);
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
