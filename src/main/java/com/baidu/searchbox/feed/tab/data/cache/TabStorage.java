package com.baidu.searchbox.feed.tab.data.cache;

import com.baidu.searchbox.feed.tab.model.TabInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The feed's tab lists by type (0 visible, 1 unadded, 2 pending): held in a TabMemoryCache and
 * written through to the FeedDiskCache. A type is read from disk the first time it is used.
 */
public class TabStorage {
    private static TabStorage sInstance;

    private final TabMemoryCache memoryCache = new TabMemoryCache();

    private final FeedDiskCache diskCache = new FeedDiskCache();

    private final boolean[] loaded = new boolean[3];

    public static synchronized TabStorage getInstance() {
        if (sInstance == null) {
            sInstance = new TabStorage();
        }
        return sInstance;
    }

    private void ensureLoaded(int tabType) {
        if (tabType >= 0 && tabType < loaded.length && !loaded[tabType]) {
            loaded[tabType] = true;
            memoryCache.replaceTabs(diskCache.loadTabs(tabType), tabType);
        }
    }

    public synchronized List<TabInfo> getTabs(int tabType) {
        ensureLoaded(tabType);
        return memoryCache.getTabs(tabType);
    }

    public synchronized TabInfo findTab(String tabId, int tabType) {
        ensureLoaded(tabType);
        return memoryCache.getTabById(tabId, tabType);
    }

    public synchronized void saveTabs(List<TabInfo> tabs, int tabType) {
        ensureLoaded(tabType);
        memoryCache.replaceTabs(tabs, tabType);
        diskCache.saveTabs(memoryCache.getTabs(tabType), tabType);
    }

    /**
     * Adds the tab to the list of its type. A tab is either added (0) or unadded (1), so saving
     * it under one of these takes it out of the other.
     */
    public synchronized void saveTab(TabInfo tab, int tabType) {
        ensureLoaded(tabType);
        memoryCache.addTab(tab, tabType);
        diskCache.saveTabs(memoryCache.getTabs(tabType), tabType);
        int otherType = tabType == 0 ? 1 : tabType == 1 ? 0 : -1;
        if (otherType >= 0 && tab != null) {
            ensureLoaded(otherType);
            if (memoryCache.removeTabById(tab.mId, otherType) != null) {
                diskCache.saveTabs(memoryCache.getTabs(otherType), otherType);
            }
        }
    }

    public synchronized void clear(int tabType) {
        ensureLoaded(tabType);
        memoryCache.clear(tabType);
        diskCache.saveTabs(new ArrayList<TabInfo>(), tabType);
    }
}
