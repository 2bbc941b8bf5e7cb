package com.baidu.searchbox.feed.tab.data;

/**
 * The source of the feed's tab data that the host app hands to the feed through IFeedContext
 * (getTabDataProvider and getDefaultTabDataProvider). The feed calls nothing on it yet.
 */
public interface TabDataProvider {
}
