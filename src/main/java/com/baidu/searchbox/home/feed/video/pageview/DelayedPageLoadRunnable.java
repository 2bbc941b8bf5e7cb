/*
 * Runnable, posted with a delay by PullRefreshListener, that tells the page view to notify about a
 * refreshed video using the captured key.
 */
package com.baidu.searchbox.home.feed.video.pageview;

import com.baidu.titan.runtime.Interceptable;

public class DelayedPageLoadRunnable implements Runnable {
    public static Interceptable $ic;
    public final String pageKey;
    public final PullRefreshListener outer;

    public DelayedPageLoadRunnable(PullRefreshListener pullRefreshListener, String str) {
        this.outer = pullRefreshListener;
        this.pageKey = str;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(20349, this) == null) {
            // The key is fixed when the runnable is created, so a later change to the manager's
            // video id does not affect it.
            this.outer.feed.notifyRefreshedVideo(this.pageKey);
        }
    }
}
