/*
 * Runnable that copies a server MultiTabItem into the local tab cache and announces the change;
 * MultiTabItemDataListener posts it to the main thread once it sees a differing server version.
 */
package com.baidu.searchbox.home.feed.multitab;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.feed.event.FeedEvent;
import com.baidu.searchbox.feed.tab.data.TabNavDataManager;
import com.baidu.searchbox.feed.tab.data.TabSyncRequester;
import com.baidu.searchbox.prefs.DefaultPrefs;

/**
 * <p>
 * Store the valid remote tab data into the local cache
 * </p>
 */
public class StoreTabsTask implements Runnable {

    public final MultiTabItem tabItem;
    public final MultiTabItemDataListener listener;
    public final String version;

    public StoreTabsTask(MultiTabItemDataListener listener, MultiTabItem tabItem, String version) {
        this.listener = listener;
        this.tabItem = tabItem;
        this.version = version;
    }

    @Override
    public void run() {
        if (MultiTabItemDataListener.DEBUG) {
            Log.d("MultiTabItemDataListener", "before store tabs --> " + System.currentTimeMillis());
        }
        /* Store the valid remote tabs into the local cache. */
        TabNavDataManager.getInstance().saveTabs(tabItem.getTabList(0), 0);
        TabNavDataManager.getInstance().saveTabs(tabItem.getTabList(1), 1);
        TabNavDataManager.getInstance().saveTabs(tabItem.getTabList(2), 2);
        // Runs after all three tab lists are saved, so the version is recorded only once the
        // matching data has been written.
        TabSyncRequester.getInstance().setTabVersion(version);
        // Both flags are set before the tab event is dispatched, so code reacting to that event
        // finds them already set.
        TabNavDataManager.getInstance().setNeedRefresh(true);
        TabNavDataManager.getInstance().setNeedOfflineTip(true);
        TabNavDataManager.getInstance().dispatchTabEvent(new FeedEvent(2));

        // Persists a marker in the default preferences that multitab data was updated.
        DefaultPrefs.getInstance().putBoolean("multitab_updated", true);

        if (MultiTabItemDataListener.DEBUG) {
            Log.d("MultiTabItemDataListener", "after store tabs --> " + System.currentTimeMillis());
        }

    }
}
