/*
 * Deferred task whose only step is calling loadH5OrErrorPage() on the held activity, so the call
 * can be posted and run later.
 */
package com.baidu.searchbox.home.feed;

public class FeedDetailLoadRunnable implements Runnable {
    public final FeedDetailActivity activity;

    public FeedDetailLoadRunnable(FeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.activity.loadH5OrErrorPage();
    }
}
