/*
 * Runnable that asks the page view's feed model manager to load nested ads for one feed item,
 * passing an AdResponseCallback that keeps a reference back to this runnable so the response can
 * reach the item and the page view.
 */
package com.baidu.searchbox.home.feed.video.pageview;

import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.titan.runtime.Interceptable;

public class AdRequestRunnable implements Runnable {
    public static Interceptable $ic;
    public final FeedBaseModel item;
    public final VideoFeedPageView.FeedAdapter outer;

    public AdRequestRunnable(VideoFeedPageView.FeedAdapter feedAdapter, FeedBaseModel feedBaseModel) {
        this.outer = feedAdapter;
        this.item = feedBaseModel;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        // A non-null result from the $ic hook skips the ad request entirely.
        if (interceptable == null || interceptable.invokeV(20366, this) == null) {
            this.outer.pageView.feedModelManager.loadNestedAds(this.item, new AdResponseCallback(this));
        }
    }
}
