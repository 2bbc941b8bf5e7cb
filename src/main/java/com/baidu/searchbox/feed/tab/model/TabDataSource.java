package com.baidu.searchbox.feed.tab.model;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The feed tab lists that the server sends as "feedtab" text:
 * {"tabs": [...], "unadded": [...], "offline": [...]}, each tab in the form TabInfo.parseJson
 * reads. Type 0 is the added tabs, 1 the unadded ones and 2 the offline ones, as TabStorage keeps
 * them.
 */
public class TabDataSource {
    private static final String[] KEYS = {"tabs", "unadded", "offline"};

    private final SparseArray<List<TabInfo>> mTabs = new SparseArray<>(KEYS.length);
    private boolean mValid;

    public TabDataSource(String text) {
        try {
            JSONObject root = new JSONObject(text);
            for (int type = 0; type < KEYS.length; type++) {
                List<TabInfo> tabs = new ArrayList<>();
                JSONArray array = root.optJSONArray(KEYS[type]);
                for (int i = 0; array != null && i < array.length(); i++) {
                    TabInfo tab = new TabInfo();
                    tab.parseJson(array.optJSONObject(i));
                    if (tab.isValid()) {
                        tabs.add(tab);
                    }
                }
                mTabs.put(type, tabs);
            }
            // A list with no added tab would leave the feed without channels.
            mValid = !mTabs.get(0).isEmpty();
        } catch (JSONException e) {
            mValid = false;
        }
    }

    public boolean isValid() {
        return mValid;
    }

    /** The valid tabs of the type (0 added, 1 unadded, 2 offline); empty for any other type. */
    public List<TabInfo> getTabsByType(int type) {
        List<TabInfo> tabs = mTabs.get(type);
        return tabs != null ? tabs : new ArrayList<TabInfo>();
    }
}
