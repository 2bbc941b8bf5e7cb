/*
 * Callback for tab id changes, given as old and new id, and for numbered events that carry a
 * string.
 */
package com.baidu.searchbox.feed.tab.callback;

public interface TabEventListener {
    void onTabDataChanged(String id, String newId);

    void onTabEvent(int eventID, String param);
}
