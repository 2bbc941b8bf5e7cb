/*
 * Wraps the feedtab text parsed from a server command in a TabDataSource, so the command parser
 * can carry it as a function-code source and StoreTabsTask can read its tabs by type.
 */
package com.baidu.searchbox.home.feed.multitab;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.feed.tab.model.TabDataSource;
import com.baidu.searchbox.feed.tab.model.TabInfo;
import com.baidu.searchbox.net.CommandParser;

import java.util.List;

public class MultiTabItem implements CommandParser.FunctionCodeSource {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public TabDataSource tabData;

    public MultiTabItem(String html) {
        this.tabData = new TabDataSource(html);
    }

    public boolean isAvailable() {
        return tabData.isValid();
    }

    public List<TabInfo> getTabList(int type) {
        return tabData.getTabsByType(type);
    }
}
