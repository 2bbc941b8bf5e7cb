/*
 * Single callback that switches a refreshing state on or off.
 */
package com.baidu.searchbox.feed.tab.callback;

public interface TabRefreshListener {
    void setRefreshing(boolean refreshing);
}
