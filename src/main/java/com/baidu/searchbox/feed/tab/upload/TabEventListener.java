/*
 * Defines the callback for tab events; TabNavDataManager.dispatchTabEvent calls onTabEvent on each
 * registered listener.
 */
package com.baidu.searchbox.feed.tab.upload;

import com.baidu.searchbox.feed.event.FeedEvent;

public interface TabEventListener {

    void onTabEvent(FeedEvent event);

}
