package com.baidu.searchbox.feed.tab.data.preset;

import android.support.v4.util.Pair;
import android.util.SparseArray;

import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.tab.data.cache.FeedDiskCache;
import com.baidu.searchbox.feed.tab.data.proto.tablist.TabListProto;
import com.baidu.searchbox.feed.tab.model.TabInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The feed's preset tabs, shipped as assets/feed_tabs.json: {"added": [...], "unadded": [...]}.
 * Each tab is in the form TabInfo.parseJson reads, plus "position", its place in the list that an
 * upgrade merges it into (none or a negative one keeps it out of the merge).
 */
public final class TabSource {
    private static final String FEED_TABS = "feed_tabs.json";

    private TabSource() {
    }

    public static TabListProto getPresetAddedTabs() {
        return new FeedDiskCache().buildProto(readTabs(FEED_TABS, "added"));
    }

    public static TabListProto getPresetUnaddedTabs() {
        return new FeedDiskCache().buildProto(readTabs(FEED_TABS, "unadded"));
    }

    public static List<TabInfo> getUnaddedTabs() {
        return readTabs(FEED_TABS, "unadded");
    }

    /**
     * Index 0 holds Pair(position, tab) for the added tabs, index 1 for the unadded ones.
     */
    public static SparseArray<List<Pair<Integer, TabInfo>>> getTabPositions() {
        SparseArray<List<Pair<Integer, TabInfo>>> positions = new SparseArray<>(2);
        JSONObject presets = readJson(FEED_TABS);
        String[] keys = {"added", "unadded"};
        for (int i = 0; i < keys.length; i++) {
            List<Pair<Integer, TabInfo>> list = new ArrayList<>();
            JSONArray array = presets.optJSONArray(keys[i]);
            for (int j = 0; array != null && j < array.length(); j++) {
                JSONObject json = array.optJSONObject(j);
                TabInfo tab = new TabInfo();
                tab.parseJson(json);
                if (tab.isValid()) {
                    list.add(new Pair<>(json.optInt("position", -1), tab));
                }
            }
            positions.put(i, list);
        }
        return positions;
    }

    /** The valid tabs under key in the asset file; empty when the file or the key is missing. */
    public static List<TabInfo> readTabs(String file, String key) {
        List<TabInfo> tabs = new ArrayList<>();
        JSONArray array = readJson(file).optJSONArray(key);
        for (int i = 0; array != null && i < array.length(); i++) {
            TabInfo tab = new TabInfo();
            tab.parseJson(array.optJSONObject(i));
            if (tab.isValid()) {
                tabs.add(tab);
            }
        }
        return tabs;
    }

    private static JSONObject readJson(String file) {
        try (InputStream in = FeedState.getAppContext().getAssets().open(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new JSONObject(out.toString("UTF-8"));
        } catch (Exception e) {
            if (FeedState.GLOBAL_DEBUG) {
                e.printStackTrace();
            }
            return new JSONObject();
        }
    }
}
