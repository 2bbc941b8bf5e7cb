package com.baidu.searchbox.feed.tab.data.operation;

import android.text.TextUtils;

import com.baidu.searchbox.feed.event.FeedEvent;
import com.baidu.searchbox.feed.tab.data.TabNavDataManager;
import com.baidu.searchbox.feed.tab.model.TabInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Carries out a feed tab operation that a page asks for through the feed scheme's "tabopt" action,
 * the way the tab recommendation card does it: params {"opt": "add" | "del" | "query", "tab": the
 * tab as TabInfo.parseJson reads it}. Adding moves the tab to the added list, deleting moves a
 * deletable tab back to the unadded list; either change tells the tab bar with FeedEvent(3).
 */
public class TabOperationManager {
    private static final TabOperationManager INSTANCE = new TabOperationManager();

    public static TabOperationManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns {"status": "0", "added": "1" | "0"} with the tab's state after the operation;
     * status "1" for an unknown operation or a tab that may not be changed, and null for params
     * that are no JSON.
     */
    public JSONObject handleTabOperation(String params) {
        JSONObject json;
        try {
            json = new JSONObject(params == null ? "" : params);
        } catch (JSONException e) {
            return null;
        }
        TabNavDataManager manager = TabNavDataManager.getInstance();
        TabInfo tab = new TabInfo();
        tab.parseJson(json.optJSONObject("tab"));
        String opt = json.optString("opt");
        boolean ok = tab.isValid() && manager.isTabVisible(tab.mId);
        if (ok) {
            boolean added = manager.getTabPosition(tab.mId) == 0;
            if (TextUtils.equals(opt, "add")) {
                if (!added) {
                    TabInfo known = manager.getTab(tab.mId, 1);
                    manager.saveTab(known != null ? known : tab, 0);
                    postTabChanged(manager);
                }
            } else if (TextUtils.equals(opt, "del")) {
                TabInfo known = manager.getTab(tab.mId, 0);
                if (known != null && known.mCanDelete) {
                    manager.saveTab(known, 1);
                    postTabChanged(manager);
                } else if (known != null) {
                    ok = false;
                }
            } else if (!TextUtils.equals(opt, "query")) {
                ok = false;
            }
        }
        JSONObject result = new JSONObject();
        try {
            result.put("status", ok ? "0" : "1");
            result.put("added", ok && manager.getTabPosition(tab.mId) == 0 ? "1" : "0");
        } catch (JSONException e) {
            // plain strings under plain names
        }
        return result;
    }

    /** Tells the tab bar that its list changed; it scrolls to the last tab. */
    private void postTabChanged(TabNavDataManager manager) {
        FeedEvent event = new FeedEvent(3);
        event.tabIndex = manager.getVisibleTabs(null).size() - 1;
        manager.dispatchTabEvent(event);
    }
}
