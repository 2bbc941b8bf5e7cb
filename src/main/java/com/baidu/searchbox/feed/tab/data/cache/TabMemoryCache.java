/*
 * Holds three in-memory tab lists, chosen by tab type 0, 1 or 2, and offers lookup, add, merge,
 * remove and replace by tab id. Add and merge keep ids unique within a list and skip invalid tabs.
 * getTabs hands out a copied list and recomputes new-tip flags for every type except 2.
 */
package com.baidu.searchbox.feed.tab.data.cache;

import android.text.TextUtils;

import com.baidu.searchbox.feed.FeedPrefs;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.tab.model.TabInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * In-memory tab lists, one per tab type.
 */

public class TabMemoryCache {
    public static final boolean DEBUG = FeedState.GLOBAL_DEBUG;
    /**
     * List for type 0; the capacities here are only initial sizes.
     */
    public ArrayList<TabInfo> mAdded = new ArrayList<>(10);
    public ArrayList<TabInfo> unaddedTabs = new ArrayList<>(15);
    public ArrayList<TabInfo> offlineTabs = new ArrayList<>(2);

    public TabMemoryCache() {
    }


    /**
     * Linear scan by id; returns null when nothing matches.
     */
    public TabInfo getTabById(String tabId, int tabType) {
        return findTab(getTabList(tabType), tabId);
    }

    /**
     * Ignores null, invalid or already-present tabs; type 1 puts a new tab first, while other
     * types append it.
     */
    public void addTab(TabInfo tabInfo, int tabType) {
        if (tabInfo != null && tabInfo.isValid()) {
            List<TabInfo> list = getTabList(tabType);
            if (!containsTab(list, tabInfo.mId)) {
                if (tabType == 1) {
                    list.add(0, tabInfo);
                } else {
                    list.add(tabInfo);
                }
            }
        }
    }

    /**
     * The returned list is a copy, but its TabInfo objects are the cached ones, so the tip update
     * changes them in place; because isNewTip ANDs with that same flag, a tip cleared once stays
     * cleared on those objects.
     */
    public List<TabInfo> getTabs(int tabType) {
        List<TabInfo> list = getTabList(tabType);
        ArrayList<TabInfo> out = new ArrayList<>(list);
        if (tabType != 2) {
            updateNewTips(out);
        }
        return out;
    }


    /**
     * Keeps existing order and appends only valid tabs whose id is not yet present, repeats within
     * the input included. Example: list [a, b] merged with [b, c, c] becomes [a, b, c]. Unlike
     * addTab, type 1 tabs are appended here.
     */
    public void mergeTabs(List<TabInfo> tabInfoList, int tabType) {
        if (tabInfoList != null && tabInfoList.size() > 0) {
            List<TabInfo> list = getTabList(tabType);
            HashMap<String, TabInfo> exists = new HashMap<>(list.size() + tabInfoList.size());
            for (TabInfo tab : list) {
                exists.put(tab.mId, tab);
            }
            for (TabInfo tab : tabInfoList) {
                if (tab.isValid() && exists.get(tab.mId) == null) {
                    list.add(tab);
                    exists.put(tab.mId, tab);
                }
            }
        }
    }

    /**
     * Scans from the end and removes only the last matching tab; returns that tab, or null for an
     * empty id or no match.
     */
    public TabInfo removeTabById(String tabId, int tabType) {
        TabInfo tab = null;
        if (!TextUtils.isEmpty(tabId)) {
            List<TabInfo> list = getTabList(tabType);
            for (int i = list.size() - 1; i >= 0; i--) {
                if (TextUtils.equals(list.get(i).mId, tabId)) {
                    tab = list.get(i);
                    list.remove(i);
                    break;
                }
            }
        }
        return tab;
    }

    public void clear(int tabType) {
        List<TabInfo> list = getTabList(tabType);
        list.clear();
    }


    /**
     * Clearing before merging means the new list is filtered for validity and duplicate ids
     * exactly as mergeTabs does.
     */
    public void replaceTabs(List<TabInfo> tabInfoList, int tabType) {
        clear(tabType);
        mergeTabs(tabInfoList, tabType);
    }



    public boolean isEmpty(int tabType) {
        List<TabInfo> list = getTabList(tabType);
        return list.size() <= 0;
    }


    private void updateNewTips(List<TabInfo> list) {
        if (list != null && list.size() > 0) {
            for (TabInfo tab : list) {
                tab.mIsNewTip = isNewTip(tab);
            }
        }
    }

    // The tip shows only if not dismissed in prefs, flagged on the tab and inside its time window (seconds)
    private boolean isNewTip(TabInfo tabInfo) {
        // Both time bounds are exclusive: with start 100 and end 200, now 150 shows the tip and
        // now 200 does not; the pref key is per tab id and defaults to shown.
        boolean showNew = false;
        if (tabInfo != null) {
            showNew = FeedPrefs.getSharedBoolean("feed_tab_new_tip_" + tabInfo.mId, true);
            if (showNew) {
                showNew = showNew & tabInfo.mIsNewTip;
                long now = System.currentTimeMillis() / 1000;
                showNew = showNew & (now > tabInfo.mNewTipStartTime && now < tabInfo.mNewTipEndTime);
            }
        }
        return showNew;
    }

    /**
     * Returns null for any type other than 0, 1 or 2.
     */
    private List<TabInfo> getTabList(int tabType) {
        ArrayList<TabInfo> list = null;
        switch (tabType) {
            case 0:
                list = mAdded;
                break;
            case 1:
                list = unaddedTabs;
                break;
            case 2:
                list = offlineTabs;
                break;
            default:
                break;
        }
        return list;
    }

    /**
     * Accepts a null or empty list and returns the first tab whose id equals tabId;
     * TextUtils.equals also matches two null ids.
     */
    private TabInfo findTab(List<TabInfo> tabs, String tabId) {
        if (tabs != null && tabs.size() > 0) {
            for (TabInfo tab : tabs) {
                if (TextUtils.equals(tab.mId, tabId)) {
                    return tab;
                }
            }
        }
        return null;
    }


    private boolean containsTab(List<TabInfo> tabs, String tabId) {
        return findTab(tabs, tabId) != null;
    }

}
