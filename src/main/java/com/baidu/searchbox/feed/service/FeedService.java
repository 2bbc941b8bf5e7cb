package com.baidu.searchbox.feed.service;

/**
 * A service that the host app hands to the feed through IFeedContext.getFeedService(). The feed
 * calls nothing on it yet.
 */
public interface FeedService {
}
