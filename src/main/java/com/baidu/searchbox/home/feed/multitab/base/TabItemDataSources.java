package com.baidu.searchbox.home.feed.multitab.base;

import com.baidu.searchbox.feed.tab.data.cache.FeedDiskCache;
import com.baidu.searchbox.feed.tab.data.preset.TabSource;
import com.baidu.searchbox.feed.tab.data.proto.tablist.TabListProto;
import com.baidu.searchbox.feed.tab.model.TabInfo;

import java.util.List;

/**
 * The video tab bars' preset tabs, shipped as assets/video_tabs.json (type 0) and
 * assets/video_tabs_TYPE.json for other types, in the form of the feed's presets (TabSource).
 */
public final class TabItemDataSources {
    private TabItemDataSources() {
    }

    /** The preset tabs of the video tab bar that are shown before the server sends a list. */
    public static TabListProto getBaseTabList() {
        return new FeedDiskCache().buildProto(TabSource.readTabs(fileOf(0), "added"));
    }

    /** The preset tabs of a tab bar that the user has not added. */
    public static TabListProto getDefaultTabList(int type) {
        return new FeedDiskCache().buildProto(TabSource.readTabs(fileOf(type), "unadded"));
    }

    /** The first preset video tab, or null with none. */
    public static String getDefaultTabId() {
        List<TabInfo> tabs = TabSource.readTabs(fileOf(0), "added");
        return tabs.isEmpty() ? null : tabs.get(0).mId;
    }

    private static String fileOf(int type) {
        return type == 0 ? "video_tabs.json" : "video_tabs_" + type + ".json";
    }
}
