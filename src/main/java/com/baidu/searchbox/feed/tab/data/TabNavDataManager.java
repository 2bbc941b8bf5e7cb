/*
 * Singleton front for feed tab lists kept in TabStorage, where list 0 is read as the visible tabs,
 * 1 as the unadded tabs and 2 as the pending tabs. Initializing the class first runs
 * TabDataUpgrader.upgrade, so stored data is migrated before any list is read. Refresh,
 * offline-tip, plus-click-time and per-tab new-tip state live in FeedPrefs, and the consume
 * methods return a flag and then clear it. Tab events go to RxBus and then to the registered
 * listeners, which begin with a TabUploadListener.
 */
package com.baidu.searchbox.feed.tab.data;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.feed.FeedPrefs;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.data.TabDataManagerFactory;
import com.baidu.searchbox.feed.event.FeedEvent;
import com.baidu.searchbox.feed.tab.model.TabDataManager;
import com.baidu.searchbox.feed.tab.model.TabInfo;
import com.baidu.searchbox.feed.tab.data.cache.TabStorage;
import com.baidu.searchbox.feed.tab.upload.TabEventListener;
import com.baidu.searchbox.feed.tab.upload.TabUploadListener;
import com.baidu.searchbox.prefs.DefaultPrefs;

import java.util.ArrayList;
import java.util.List;

public class TabNavDataManager implements TabDataManager {
    public static final boolean DEBUG = FeedState.GLOBAL_DEBUG;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    public static volatile TabNavDataManager instance = null;

    static {
        long startTime = 0;
        if (DEBUG) startTime = SystemClock.elapsedRealtime();
        // This runs once, during class initialization. For stored versions 1 and 2 the upgrader
        // calls getInstance, so the first instance can be created from inside this block.
        TabDataUpgrader.upgrade();
        if (DEBUG)
            Log.d("TabNavDataManager", "upgrade cost time-->" + (SystemClock.elapsedRealtime()-startTime) + " ms");
    }

    public TabStorage storage = TabStorage.getInstance();

    /** listeners notified of tab events */
    public List<TabEventListener> listeners;

    private TabNavDataManager() {
        // Every instance starts with an upload listener, so every dispatched event reaches it.
        addListener(new TabUploadListener());
    }

    public static TabNavDataManager getInstance() {
        if (instance == null) {
            synchronized (TabNavDataManager.class) {
                if (instance == null) {
                    instance = new TabNavDataManager();
                }
            }
        }
        return instance;
    }

    public void addListener(TabEventListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>(5);
        }
        // Null listeners and ones already present by equals are ignored.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void saveTabs(List<TabInfo> tabs, int type) {
        storage.saveTabs(tabs, type);
    }

    public void saveTab(TabInfo tab, int type) {
        // A tab with id "1" is never written through saveTab, although saveTabs writes whole lists
        // without this check.
        if (tab != null && tab.isValid() && isTabVisible(tab.mId)) {
            storage.saveTab(tab, type);
        }
    }

    /**
     * get a tab by tabId
     */
    public TabInfo getTab(String tabId, int type) {
        // For id "1" this returns null without querying storage.
        if (!isTabVisible(tabId)) {
            return null;
        }
        return storage.findTab(tabId, type);
    }

    public boolean isTabVisible(String tabId) {
        // Visibility depends only on the id. TextUtils.equals handles null, so a null id counts as
        // visible.
        return !TextUtils.equals(tabId, "1");
    }

    /**
     * dispatch FeedEvent while tab event happened
     */
    public void dispatchTabEvent(FeedEvent event) {
        // RxBus is posted first, then listeners run on the calling thread in the order they were
        // added.
        RxBus.post(event);
        if (listeners != null) {
            for (TabEventListener listener : listeners) {
                listener.onTabEvent(event);
            }
        }
    }

    @Override
    public List<TabInfo> getVisibleTabs(Context ctx) {
        // ctx is not used; the list comes straight from storage slot 0.
        List<TabInfo> result = storage.getTabs(0);
        markNewTips(result);
        return result;
    }

    /**
     * marks the tabs with id "1" and "25"
     */
    private void markNewTips(List<TabInfo> result) {
        if (result != null && result.size() > 0) {
            for (TabInfo tab : result) {
                if (tab != null) {
                    // The flag is recomputed on every read: true only for ids "1" and "25", false
                    // for every other tab.
                    tab.markedNewTip = TextUtils.equals(tab.mId, "1")
                            || TextUtils.equals(tab.mId, "25");
                }
            }
        }
    }

    public List<TabInfo> getUnaddedTabs(Context ctx) {
        return storage.getTabs(1);
    }

    public List<TabInfo> consumePendingTabs(Context ctx) {
        List<TabInfo> result = storage.getTabs(2);
        if (result != null && result.size() > 0) {
            // Storage and caches are cleared only when there are pending tabs; the list read
            // before clearing is returned, so a second call finds it empty.
            storage.clear(2);
            clearTabCaches(result);
        }
        return result;
    }

    public List<TabInfo> getPendingTabs() {
        return storage.getTabs(2);
    }

    @Override
    public void clearNewTip(TabInfo tab) {
        if (tab != null) {
            tab.mIsNewTip = false;
            // The pref key is per tab id; clearNewTipCache removes the same key.
            FeedPrefs.putSharedBoolean("feed_tab_new_tip_" + tab.mId, false);
        }
    }

    public boolean consumeNeedRefresh() {
        // The flag is reset to false after a true read, so each time it is set it is reported only
        // once.
        boolean result = FeedPrefs.getSharedBoolean("feed_tab_need_refresh", false);
        if (result) {
            setNeedRefresh(false);
        }
        return result;
    }

    public boolean consumeNeedOfflineTip() {
        boolean result = FeedPrefs.getSharedBoolean("feed_tab_need_offline_tip", false);
        if (result) {
            setNeedOfflineTip(false);
        }
        return result;
    }

    @Override
    public void onPlusClicked(Context ctx) {
        updatePlusClickTime(ctx);
    }

    @Override
    public boolean hasNewTabTip(Context ctx) {
        return hasRecentNewTip(ctx);
    }

    public void setNeedRefresh(boolean needRefresh) {
        FeedPrefs.putSharedBoolean("feed_tab_need_refresh", needRefresh);
    }

    public void setNeedOfflineTip(boolean needOfflineTip) {
        FeedPrefs.putSharedBoolean("feed_tab_need_offline_tip", needOfflineTip);
    }

    public void setPlusClickTime(long time) {
        FeedPrefs.putSharedLong("plus_click_time", time);
    }

    public long getPlusClickTime() {
        return FeedPrefs.getSharedLong("plus_click_time", 0);
    }

    /**
     * Read once, during class initialization; later changes to the pref are not picked up.
     */
    public static boolean multiTabUpdated = false;
    static {
        multiTabUpdated = DefaultPrefs.getInstance().getBoolean("multitab_updated", false);
    }

    /**
     * Clears the new tip flags and the cached data managers of the given tabs.
     *
     * @param tabs tab items for multi tab item data
     */
    public void clearTabCaches(List<TabInfo> tabs) {
        // A null or empty list does nothing; entries must be non-null because their mId is read.
        if (tabs == null || tabs.size() == 0) return;
        clearNewTipCache(tabs);
        for (TabInfo tab : tabs) {
            TabDataManagerFactory.getManager(tab.mId);
            TabDataManagerFactory.removeManager(tab.mId, true);
        }
    }

    private void clearNewTipCache(List<TabInfo> tabs) {
        if (tabs == null || tabs.size() == 0) return;
        for (TabInfo tab : tabs) {
            FeedPrefs.removeSharedPref("feed_tab_new_tip_" + tab.mId);
        }
    }

    private void updatePlusClickTime(Context ctx) {
        List<TabInfo> tempTabs = new ArrayList<>();
        tempTabs.addAll(storage.getTabs(0));
        tempTabs.addAll(storage.getTabs(1));
        // Stores the newest start time among tabs still flagged as new across the visible and
        // unadded lists, or 0 if none are flagged. For example, start times 100 and 250 store 250.
        long newestTime = 0;
        for (TabInfo tab : tempTabs) {
            if (tab.mIsNewTip && tab.mNewTipStartTime > newestTime) {
                newestTime = tab.mNewTipStartTime;
            }
        }
        setPlusClickTime(newestTime);
    }

    private boolean hasRecentNewTip(Context ctx) {
        // 604800 seconds is seven days. Start times are compared with currentTimeMillis()/1000, so
        // they are in seconds. For example, a flagged tab that started after the last plus click
        // and 3 days ago counts as recent, while one that started 8 days ago does not.
        final long newTipAddition = 604800;
        boolean recentNewTip = false;
        long plusClickTime = getPlusClickTime();
        List<TabInfo> tempTabs = new ArrayList<>();
        tempTabs.addAll(storage.getTabs(0));
        tempTabs.addAll(storage.getTabs(1));
        for (TabInfo tab : tempTabs) {
            if (tab.mIsNewTip & tab.mNewTipStartTime > plusClickTime
                    & System.currentTimeMillis()/1000 - tab.mNewTipStartTime <= newTipAddition) {
                recentNewTip = true;
                break;
            }
        }
        return recentNewTip;
    }

    /**
     * Lists are checked in order 0, 1, 2 and the first match wins; -1 means the id is in none of
     * them.
     */
    public int getTabPosition(String tabId) {
        if (storage.findTab(tabId, 0) != null) {
            return 0;
        }
        else if (storage.findTab(tabId, 1) != null) {
            return 1;
        }
        else if (storage.findTab(tabId, 2) != null) {
            return 2;
        }
        else {
            return -1;
        }
    }
}
