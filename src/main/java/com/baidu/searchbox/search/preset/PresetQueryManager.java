/*
 * Keeps the preset query list as a JSON array string in PresetPreferences under
 * "preset_query_tag", and decides which query to show and counts its shows. saveQueryJson parses a
 * server payload's "query_list" into items with showCount reset to 0 and stores them, and
 * loadPresetQueries reads the stored array back, showCount included. getPresetQuery and recordShow
 * reload the list from storage on every call, so the stored string is the only shared state.
 * Empty, missing or malformed server input clears that string instead of keeping stale data.
 */
package com.baidu.searchbox.search.preset;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PresetQueryManager {

    public static final String TAG = PresetQueryManager.class.getSimpleName();

    private PresetQueryManager() {
    }

    /**
     * The holder class delays creating the singleton until getInstance first runs, and JVM class
     * initialization makes that creation happen once.
     */
    private static class InstanceHolder {
        public static final PresetQueryManager INSTANCE = new PresetQueryManager();

        public static PresetQueryManager getHolderInstance() {
            return INSTANCE;
        }
    }

    public static PresetQueryManager getInstance() {
        return InstanceHolder.getHolderInstance();
    }

    public void clearSavedQueries() {
        storeRawJson("");
    }

    /**
     * The query argument is only checked for emptiness. The count goes to the first active item in
     * stored order, which is the one getPresetQuery returns, and at most one item is incremented
     * per call.
     */
    public void recordShow(String query) {
        if (TextUtils.isEmpty(query)) {
            return;
        }
        List<PresetQueryItem> items = loadPresetQueries();
        if (items == null || items.size() <= 0) {
            return;
        }

        boolean changed = false;
        for (PresetQueryItem item : items) {
            if (!changed && (item != null && item.isActive())) {
                item.showCount++;
                changed = true;
            }
        }
        // Storage is rewritten only when a count changed, so a call with no active item leaves it
        // untouched.
        if (changed){
            savePresetQueries(items);
        }
    }

    public String getPresetQuery(){
        List<PresetQueryItem> items = loadPresetQueries();
        if (items == null || items.size() <= 0) {
            return "";
        }
        // Stored order decides which query wins; priority is not consulted here.
        for (PresetQueryItem item : items) {
            if (item != null && item.isActive()) {
                return item.query;
            }
        }
        return "";
    }

    public void saveQueryJson(String json) {
        if (AppContextHolder.DEBUG){
            Log.d(TAG, "saveJsonString = " + json);
        }
        if (TextUtils.isEmpty(json)){
            clearSavedQueries();
            return;
        }
        try {
            JSONObject jsonObj = new JSONObject(json);
            JSONArray jsonArray = jsonObj.optJSONArray("query_list");
            if (jsonArray == null){
                clearSavedQueries();
                return;
            }
            int size = jsonArray.length();
            if (jsonArray.length() <= 0) {
                clearSavedQueries();
                return;
            }
            List<PresetQueryItem> presetQueries = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                // A missing or mistyped field throws JSONException, so one bad entry discards the
                // whole payload and clears storage rather than saving a partial list.
                JSONObject obj = jsonArray.getJSONObject(i);
                if (obj != null) {
                    PresetQueryItem quest = new PresetQueryItem();
                    quest.id = obj.getInt("id");
                    quest.query = obj.getString("query");
                    quest.startTime = obj.getLong("sTime");
                    quest.endTime = obj.getLong("eTime");
                    quest.count = obj.getInt("count");
                    quest.priority = obj.getInt("priority");
                    // Fresh server data restarts counting even for an id seen before, because old
                    // counts are not merged in.
                    quest.showCount = 0;
                    presetQueries.add(quest);
                }
            }
            savePresetQueries(presetQueries);
        } catch (JSONException e) {
            clearSavedQueries();
            if (AppContextHolder.DEBUG) {
                e.printStackTrace();
            }
        }
    }

    private List<PresetQueryItem> loadPresetQueries(){
        List<PresetQueryItem> presetQueries = new ArrayList<>();
        String str = readRawJson();
        if (TextUtils.isEmpty(str)){
            return presetQueries;
        }
        try {
            JSONArray jsonArray = new JSONArray(str);
            int size = jsonArray.length();
            if (jsonArray.length() <= 0) {
                return presetQueries;
            }
            for (int i = 0; i < size; i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                if (obj != null) {
                    PresetQueryItem quest = new PresetQueryItem();
                    quest.id = obj.getInt("id");
                    quest.query = obj.getString("query");
                    quest.startTime = obj.getLong("sTime");
                    quest.endTime = obj.getLong("eTime");
                    quest.count = obj.getInt("count");
                    quest.priority = obj.getInt("priority");
                    quest.showCount = obj.getInt("showCount");
                    presetQueries.add(quest);
                }
            }
        } catch (JSONException e) {
            // A bad stored entry returns the items parsed before it, and storage is not cleared
            // here, so the next save overwrites it.
            if (AppContextHolder.DEBUG) {
                e.printStackTrace();
            }
        }
        return presetQueries;
    }

    public void savePresetQueries(List<PresetQueryItem> presetQueries) {
        // Saving an empty list clears storage to an empty string rather than storing "[]".
        if (presetQueries == null || presetQueries.size() <= 0) {
            clearSavedQueries();
            return;
        }
        JSONArray array = new JSONArray();
        try {
            for (PresetQueryItem item : presetQueries) {
                JSONObject obj = new JSONObject();
                obj.put("id", item.id);
                obj.put("query", item.query);
                obj.put("sTime", item.startTime);
                obj.put("eTime", item.endTime);
                obj.put("count", item.count);
                obj.put("priority", item.priority);
                obj.put("showCount", item.showCount);
                array.put(obj);
            }
            storeRawJson(array.toString());
        } catch (JSONException e) {
            if (AppContextHolder.DEBUG){
                e.printStackTrace();
            }
            clearSavedQueries();
        }
    }

    private void storeRawJson(String json){
        PresetPreferences.getPreferences().putString("preset_query_tag", json);
    }

    private String readRawJson(){
        return PresetPreferences.getPreferences().getString("preset_query_tag", "");
    }
}
