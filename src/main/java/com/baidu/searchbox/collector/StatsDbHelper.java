/*
 * Static wrappers over the FeatureSetBDControl instance for the application context, used to save
 * StatEntry objects singly or in lists and to read them back by key.
 */
package com.baidu.searchbox.collector;

import com.baidu.searchbox.AppRuntime;
import com.baidu.searchbox.database.FeatureSetBDControl;
import com.baidu.searchbox.feature.StatEntry;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  负责特征db存取的帮助类
 */
public class StatsDbHelper {

    public static boolean saveList(List<StatEntry> list) {
        return FeatureSetBDControl.getInstance(AppRuntime.getAppContext()).insertFeatureList(list, true, null);
    }

    public static boolean saveEntry(StatEntry entry) {
        return FeatureSetBDControl.getInstance(AppRuntime.getAppContext()).insertFeature(entry, true, null);
    }

    public static Map<String, StatEntry> queryEntries(List<String> keys) {
        Map<String, StatEntry> entries = new HashMap<String, StatEntry>();
        Map<String, List<StatEntry>> unmap = FeatureSetBDControl.getInstance(AppRuntime.getAppContext()).getFeatureMap(keys);
        // Only the first entry of each key's list is kept, and keys with an empty list are left
        // out, so callers must treat a missing key as having no stored entry.
        for (String key : unmap.keySet()) {
            if(!unmap.get(key).isEmpty()) {
                entries.put(key, unmap.get(key).get(0));
            }
        }
        return entries;
    }
}
