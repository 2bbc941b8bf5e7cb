/*
 * Runnable that builds a proto from the captured tab list and writes it to the file for its tab
 * type through the disk cache; a null or empty list ends up as an empty file.
 */
package com.baidu.searchbox.feed.tab.data.cache;

import com.baidu.searchbox.feed.tab.data.proto.tablist.TabListProto;

import java.util.List;

public class SaveTabsTask implements Runnable {
    public final FeedDiskCache diskCache;
    public final List tabs;
    public final int tabType;

    public SaveTabsTask(FeedDiskCache diskCache, List tabs, int tabType) {
        this.diskCache = diskCache;
        this.tabs = tabs;
        this.tabType = tabType;
    }

    @Override
    public void run() {
        TabListProto builder = diskCache.buildProto(tabs);
        diskCache.writeProtoFile(builder, tabType);
    }
}
