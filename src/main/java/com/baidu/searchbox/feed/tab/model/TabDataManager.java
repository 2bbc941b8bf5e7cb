package com.baidu.searchbox.feed.tab.model;

import android.content.Context;

import java.util.List;

/**
 * The tab list of one tab bar (the feed's channels or the video tabs): the tabs it shows and
 * their new tips.
 */
public interface TabDataManager {
    List<TabInfo> getVisibleTabs(Context ctx);

    void clearNewTip(TabInfo tab);

    void onPlusClicked(Context ctx);

    boolean hasNewTabTip(Context ctx);
}
