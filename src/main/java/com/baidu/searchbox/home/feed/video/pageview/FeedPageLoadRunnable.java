/*
 * Runnable that starts a feed refresh on the page view, passing an empty source string.
 */
package com.baidu.searchbox.home.feed.video.pageview;

import com.baidu.titan.runtime.Interceptable;

public class FeedPageLoadRunnable implements Runnable {
    public static Interceptable $ic;
    public final VideoFeedPageView feed;

    public FeedPageLoadRunnable(VideoFeedPageView videoFeedPageView) {
        this.feed = videoFeedPageView;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(20344, this) == null) {
            // This passes "" as the source, whereas other callers in this package pass codes such
            // as "4".
            this.feed.triggerRefresh("");
        }
    }
}
