/*
 * Holds the raw JSON of a tab update and, in updateTabs, turns it into three TabInfo lists:
 * visible, unadded and offline tabs. Before parsing it loads the currently stored lists into the
 * cached fields, so parsing can borrow new-tip time ranges from known tabs and keep the stored
 * offline tabs. Each entry must pass isValidTab to be kept, and offline tabs whose id also appears
 * among the visible tabs are dropped. updateTabs returns true only when all three arrays are
 * present and parse without error.
 */
package com.baidu.searchbox.home.feed.multitab.base;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.feed.tab.model.TabInfo;
import com.baidu.searchbox.feed.util.FeedUtil;
import com.baidu.searchbox.home.feed.video.mini.FeedTabUtils;
import com.baidu.searchbox.net.CommandParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoTabItemListData implements CommandParser.FunctionCodeSource {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    private static final String TAG = "VideoTabItemListData";
    /**
     * The parsed lists stay null until updateTabs runs.
     */
    public List<TabInfo> tabs;
    public List<TabInfo> unaddedTabs;
    public List<TabInfo> offlineTabs;

    public String rawData;

    /**
     * Snapshot of the stored lists taken by loadTabLists, read during parsing for id lookups and
     * offline merging.
     */
    public List<TabInfo> cachedTabs;
    public List<TabInfo> cachedUnaddedTabs;
    public List<TabInfo> cachedOfflineTabs;

    public VideoTabItemListData(String rawData) {
        this.rawData = rawData;
    }

    public boolean updateTabs(int type) {
        if (DEBUG) {
            Log.d(TAG, "multi tab get update data :" + rawData);
        }

        try {
            JSONObject root = new JSONObject(rawData);
            // Must run before the parse calls, because restoreNewTipTime and parseOfflineTabs read
            // the cached lists.
            loadTabLists(type);
            boolean f = parseTabs(root.optJSONArray("tabs"));
            // The &= operator still evaluates each call, so all three lists are built even after
            // one fails, but the result is false if any fails.
            f &= parseUnaddedTabs(root.optJSONArray("unadded"));
            // Offline tabs are parsed last because removeDuplicateOfflineTabs compares them with
            // the freshly parsed visible tabs.
            f &= parseOfflineTabs(root.optJSONArray("offline"));
            return f;
        } catch (Exception e) {
            if (DEBUG) {
                Log.d(TAG, e.getMessage());
            }
            return false;
        }
    }

    private boolean parseTabs(JSONArray jsonTabs) {
        tabs = new ArrayList<>();
        return parseTabArray(jsonTabs, tabs);
    }

    private boolean parseUnaddedTabs(JSONArray jsonTabs) {
        unaddedTabs = new ArrayList<>();
        return parseTabArray(jsonTabs, unaddedTabs);
    }

    private boolean parseOfflineTabs(JSONArray jsonTabs) {
        offlineTabs = new ArrayList<>();
        // Previously stored offline tabs are kept, and the server's entries are appended after
        // them.
        if (cachedOfflineTabs != null && cachedOfflineTabs.size() > 0) {
            offlineTabs.addAll(cachedOfflineTabs);
        }
        boolean result = parseTabArray(jsonTabs, offlineTabs);
        if (result) {
            removeDuplicateOfflineTabs(); //remove offline which already in online.
        }
        return result;
    }

    private boolean parseTabArray(JSONArray jsonTabs, List<TabInfo> target) {
        // A missing array counts as failure, while an empty array yields an empty list and true.
        if (jsonTabs == null) {
            return false;
        }

        try {
            int count = jsonTabs.length();
            for (int i = 0; i < count; i++) {
                // A non-object element gives null here; the exception that follows is caught below
                // and fails the whole array.
                JSONObject o = jsonTabs.optJSONObject(i);
                TabInfo tabInfo = new TabInfo();
                tabInfo.mId = o.optString("id");
                tabInfo.mTitle = o.optString("name");

                // Any value other than the string "0", including a missing key, counts as true.
                tabInfo.mCanDelete = !TextUtils.equals(o.optString("canDelete"), "0");
                tabInfo.mCanDegrade = !TextUtils.equals(o.optString("canDegrade"), "0");
                //parse NewTip
                JSONObject newTip = o.optJSONObject("newTip");
                if (newTip != null) {
                    // Only the string "1" turns the tip on; start and end go through parseTime,
                    // which yields 0 for empty or non-numeric text.
                    tabInfo.mIsNewTip = TextUtils.equals(newTip.optString("tip"), "1");
                    tabInfo.mNewTipStartTime = parseTime(newTip.optString("start"));
                    tabInfo.mNewTipEndTime = parseTime(newTip.optString("end"));
                    restoreNewTipTime(tabInfo);
                }

                //rnInfo
                JSONObject rnInfo = o.optJSONObject("rnInfo");
                if (rnInfo != null) {
                    tabInfo.mBundleId = rnInfo.optString("bundleId");
                    tabInfo.mModuleName = rnInfo.optString("moduleName");
                    tabInfo.mBundleVersion = rnInfo.optString("bundleVersion");
                }
                // Invalid tabs are skipped without failing the array.
                if (isValidTab(tabInfo)) {
                    target.add(tabInfo);
                }
            }
            return true;
        } catch (Exception e) {
            if (DEBUG) {
                Log.d(TAG, e.getMessage());
            }
            return false;
        }
    }


    /**
     * Compares every offline tab with every visible tab by id; e.g. visible ids {a, b} and offline
     * ids {b, c} leave offline as {c}.
     */
    private void removeDuplicateOfflineTabs() {
        if (offlineTabs != null && offlineTabs.size() > 0
                && tabs != null && tabs.size() > 0) {
            List<TabInfo> duplicateTabs = new ArrayList<>();
            for (TabInfo tabInfo : offlineTabs) {
                for (TabInfo onlineTabInfo : tabs) {
                    if (TextUtils.equals(tabInfo.mId, onlineTabInfo.mId)) {
                        duplicateTabs.add(tabInfo);
                    }
                }
            }
            if (duplicateTabs.size() > 0) {
                offlineTabs.removeAll(duplicateTabs);
            }
        }
    }

    /**
     * Takes the new tip time range from the cached tab when the server sent none.
     */
    private void restoreNewTipTime(TabInfo tabInfo) {
        long start = tabInfo.mNewTipStartTime;
        long end = tabInfo.mNewTipEndTime;

        // Applies only when both times are 0, e.g. empty "start" and "end" strings; a match among
        // the cached visible tabs wins over one among the unadded tabs.
        if (start == 0 && end == 0) {
            TabInfo cachedTab = findTabById(tabInfo.mId);
            if (cachedTab != null) {
                tabInfo.mNewTipStartTime = cachedTab.mNewTipStartTime;
                tabInfo.mNewTipEndTime = cachedTab.mNewTipEndTime;
            }
        }
    }

    private TabInfo findTabById(String id) {
        if (cachedTabs != null && cachedTabs.size() > 0) {
            for (TabInfo cachedTab : cachedTabs) {
                if (TextUtils.equals(cachedTab.mId, id)) {
                    return cachedTab;
                }
            }
        }
        if (cachedUnaddedTabs != null && cachedUnaddedTabs.size() > 0) {
            for (TabInfo cachedUnadded : cachedUnaddedTabs) {
                if (TextUtils.equals(cachedUnadded.mId, id)) {
                    return cachedUnadded;
                }
            }
        }
        return null;
    }

    /**
     * Returns 0 for null, empty or non-numeric input, e.g. "12x" gives 0 and "1500" gives 1500.
     */
    public static long parseTime(String time) {
        long value = 0;
        if (!TextUtils.isEmpty(time)) {
            try {
                value = Long.parseLong(time);
            } catch (NumberFormatException e) {
                if (DEBUG) {
                    Log.d(TAG, e.getMessage());
                }
            }
        }
        return value;
    }

    private void loadTabLists(int type) {
        cachedTabs = FeedTabUtils.getFeedTab(type).getVisibleTabs(AppRuntime.getAppContext());
        cachedUnaddedTabs = FeedTabUtils.getFeedTab(type).loadSecondaryTabs(AppRuntime.getAppContext());
        cachedOfflineTabs = FeedTabUtils.getFeedTab(type).loadTabsWithoutContext();
    }

    /**
     * A tab needs an id and a title no wider than 4.
     */
    private boolean isValidTab(TabInfo tabInfo) {
        if (TextUtils.isEmpty(tabInfo.mId) || TextUtils.isEmpty(tabInfo.mTitle)) {
            return false;
        }
        // Width comes from FeedUtil.computeDisplayWidth rather than the character count, and
        // anything above 4 is rejected.
        if (FeedUtil.computeDisplayWidth(tabInfo.mTitle) > 4) {
            return false;
        }
        return true;
    }
}
