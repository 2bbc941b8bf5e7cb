package com.baidu.searchbox.feed.util;

/**
 * Feed speed timing hooks: pull refresh start and end, and the feed flow data and fetch starts.
 */
public interface FeedStateListener {

    public void recordPullRefreshEnd();

    public void recordPullRefreshStart();

    public void recordFeedFlowDataStart();

    public void recordFeedFlowFetchStart();
}
