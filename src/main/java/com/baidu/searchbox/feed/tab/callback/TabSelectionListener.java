/*
 * Single callback that reports the selected tab as an integer id.
 */
package com.baidu.searchbox.feed.tab.callback;

public interface TabSelectionListener {
    void onTabSelected(int selectedId);
}
