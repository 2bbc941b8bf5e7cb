/*
 * Passes each feed load result from the data manager straight to the page view's load-more result
 * handler.
 */
package com.baidu.searchbox.feed.tab.view;

import com.baidu.searchbox.feed.data.FeedDataManager;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedConfig;

import java.util.ArrayList;

/**
 * Feed data load callback
 */
public class FeedDataListener implements FeedDataManager.FeedLoadListener {

    public final BaseFeedPageView pageView;

    public FeedDataListener(BaseFeedPageView pageView) {

        this.pageView = pageView;
    }

    @Override
    public void onFeedsLoaded(FeedConfig config, ArrayList<FeedBaseModel> items, int error) {
        // The config, items list and error code are forwarded unchanged; any checks on them are
        // left to the page view.
        pageView.onLoadMoreResult(config, items, error);
    }
}
