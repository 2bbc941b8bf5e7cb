package com.baidu.searchbox.feed.tab.view;

import com.baidu.searchbox.feed.model.FeedBaseModel;

/**
 * Requests ads for a feed item; the result is handled by {@link AdLoadResultCallback}
 */
public class AdLoadRunnable implements Runnable {

    public final BaseFeedPageView.FeedAdapter loader;
    public final FeedBaseModel item;

    public AdLoadRunnable(BaseFeedPageView.FeedAdapter loader, FeedBaseModel item) {

        this.loader = loader;
        this.item = item;
    }

    @Override
    public void run() {
        // The callback keeps this task, so the result can be placed relative to item and its
        // parent in the feed list.
        loader.pageView.dataManager.requestAdsForFeed(item, new AdLoadResultCallback(this));
    }
}
