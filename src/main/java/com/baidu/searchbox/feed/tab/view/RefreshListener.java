/*
 * Turns a pull-to-refresh gesture into a tab event on the page, carrying the page's refresh type
 * and a refresh source.
 */
package com.baidu.searchbox.feed.tab.view;

import android.text.TextUtils;

import com.baidu.searchbox.feed.widget.feedflow.LongPullToRefreshView;

/**
 * long pull to refresh callback
 */
public class RefreshListener implements LongPullToRefreshView.OnRefreshListener {

    public final BaseFeedPageView pageView;

    public RefreshListener(BaseFeedPageView pageView) {
        this.pageView = pageView;
    }

    @Override
    public void onRefresh() {
        // The cast assumes the source is a String or null; any other type throws
        // ClassCastException.
        String refreshSource = (String) pageView.pullToRefreshView.getRefreshSource();

        if (TextUtils.isEmpty(refreshSource)) {
            // With no source set, refresh type 1 maps to "5" and any other type maps to "0".
            refreshSource = pageView.refreshType == 1 ? "5" : "0";
        }

        pageView.onTabEvent(pageView.refreshType, refreshSource);
    }

    /**
     * Nothing happens when the refresh result is shown.
     */
    @Override
    public void onRefreshResultShown() {
    }
}
