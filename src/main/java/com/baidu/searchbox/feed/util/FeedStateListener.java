package com.baidu.searchbox.feed.util;

/**
 * Feed lifecycle callbacks: resume and pause, plus show and hide visibility changes.
 */
public interface FeedStateListener {

    public void recordPullRefreshEnd();

    public void recordPullRefreshStart();

    public void recordFeedFlowDataStart();

    public void onHide();
}
