/*
 * Runnable that clears a page view's refresh source to an empty string when it runs.
 */
package com.baidu.searchbox.home.feed.video.pageview;

public class ResetStateTask implements Runnable {
    public final VideoFeedPageView fragment;

    public ResetStateTask(VideoFeedPageView fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshView.setRefreshSource("");
    }
}
