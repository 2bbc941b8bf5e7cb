/*
 * Brings stored feed tab data up to the current data version, tracked in the shared int
 * "feed_mtpd_v", and is run from TabNavDataManager's static initializer. The stored version
 * selects one migration step, and DATA_VERSION is then written back so that step is not repeated.
 * Version 0 deletes a stored data file. Versions 1 and 2 merge the stored visible and unadded tab
 * lists with the positions and unadded tabs from TabSource, save each list that changed, and clear
 * caches for the tabs from TabSource's unadded list.
 */
package com.baidu.searchbox.feed.tab.data;

import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.baidu.searchbox.feed.FeedPrefs;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.FeedStoreProvider;
import com.baidu.searchbox.feed.tab.model.TabInfo;
import com.baidu.searchbox.feed.tab.data.preset.TabSource;

import java.util.Iterator;
import java.util.List;

public class TabDataUpgrader {
    public static final boolean DEBUG = FeedState.GLOBAL_DEBUG;

    /**
     * Any install whose stored version is lower than this value runs migrateFromVersion once;
     * raising it triggers a new migration pass.
     */
    public static final int DATA_VERSION = 3;

    public static void upgrade() {
        upgradeIfNeeded();
    }

    private static void upgradeIfNeeded() {
        int currVersion = FeedPrefs.getSharedInt("feed_mtpd_v", 0);
        // A missing key reads as 0, so an install with no stored version takes the version-0 path.
        // For example, a stored 1 is below 3, so it migrates and then 3 is stored. The version is
        // written whatever the migration returns.
        if (currVersion < DATA_VERSION) {
            // delete old data and config
            migrateFromVersion(currVersion, DATA_VERSION);
            // update data version
            FeedPrefs.putSharedInt("feed_mtpd_v", DATA_VERSION);
            if (DEBUG)
                Log.d("PreSetUpdateManager", "MultiTabItemDataManager--> update data version");
        }
    }

    /**
     * upgrade data or config when data version upgrade
     *
     * @param fromVersion the old data version
     * @param toVersion the newest data version
     * @return true if some data or config has been upgraded
     */
    private static boolean migrateFromVersion(int fromVersion, int toVersion) {
        boolean isUpdated = false;
        // The step is chosen by fromVersion alone; a value that matches no case changes nothing
        // and returns false.
        switch (fromVersion) {
            case 0:
                isUpdated = FeedStoreProvider.getFeedStore().deleteFile("feed_multitem_data.pb");
                break;
            case 1:
            case 2:
                // compare tab data from assets with db to find out which tabs should be remove
                isUpdated = migrateTabLists();
                break;
        }
        return isUpdated;
    }

    private static boolean migrateTabLists() {
        // Index 0 holds the entries for the visible list and index 1 those for the unadded list;
        // each entry is a Pair of (position, TabInfo), as cast in mergeTabLists.
        SparseArray sourceLists = TabSource.getTabPositions();
        List<TabInfo> unaddedFromAssets = TabSource.getUnaddedTabs();
        boolean isUpdated = mergeTabLists(
                TabNavDataManager.getInstance().getVisibleTabs(null),
                unaddedFromAssets,
                (List<Pair>) sourceLists.get(0), 0);
        // Using |= makes both merges always run, and the result is true if either list changed.
        isUpdated |= mergeTabLists(
                TabNavDataManager.getInstance().getUnaddedTabs(null),
                unaddedFromAssets,
                (List<Pair>) sourceLists.get(1), 1);
        if (isUpdated) {
            // Drops the new-tip prefs and data managers for the tabs that TabSource lists as
            // unadded.
            TabNavDataManager.getInstance().clearTabCaches(unaddedFromAssets);
        }
        return isUpdated;
    }

    private static boolean mergeTabLists(
            List<TabInfo> oldLst,
            List<TabInfo> unaddedLst,
            List<Pair> sourceLst, int type) {
        boolean updated = false;
        // oldLst is edited in place; a null or empty stored list is left alone and never saved.
        if (oldLst != null && oldLst.size() > 0) {
            if (unaddedLst != null && unaddedLst.size() > 0) {
                // remove tabs existed in unadded list from old tab list
                for (TabInfo unadded : unaddedLst) {
                    // Every entry with a matching id is removed, not only the first.
                    Iterator it = oldLst.iterator();
                    while (it.hasNext()) {
                        TabInfo old = (TabInfo) it.next();
                        if (TextUtils.equals(old.mId, unadded.mId)) {
                            updated = true;
                            it.remove();
                        }
                    }
                }
            }
            if (sourceLst != null && sourceLst.size() > 0) {
                // compare old data with the latest data, add new tabs into old data
                for (Pair pair : sourceLst) {
                    int pos = (int) pair.first;
                    TabInfo newTab = (TabInfo) pair.second;
                    // Negative positions are skipped.
                    if (pos >= 0) {
                        // Whether the tab is already present depends on TabInfo's equals, not on
                        // the mId comparison used above.
                        if (!oldLst.contains(newTab)) {
                            updated = true;
                            // A position past the end appends. With 3 tabs, pos 5 appends at index
                            // 3, while pos 1 inserts at index 1 and shifts the rest right.
                            if (oldLst.size() > pos) {
                                oldLst.add(pos, newTab);
                            } else {
                                oldLst.add(newTab);
                            }
                        }
                    }
                }
            }
            if (updated) {
                // type selects which stored list the merged result overwrites: 0 for visible, 1
                // for unadded.
                TabNavDataManager.getInstance().saveTabs(oldLst, type);
            }
        }
        return updated;
    }

}
