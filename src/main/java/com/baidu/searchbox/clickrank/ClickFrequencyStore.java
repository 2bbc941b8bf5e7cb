/*
 * Keeps an in-memory map from item id to click frequency, filled from the "clk_key" string in the
 * "settings_preference" shared preferences when the singleton is first built. saveClickRecords
 * replaces that map and the stored string together. Both paths go through parseClickRecords, which
 * reads a JSON array of objects with a required "id" and an optional "freq". A parse failure
 * leaves the map and the stored string as they were.
 */
package com.baidu.searchbox.clickrank;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ClickFrequencyStore {
    public static Interceptable $ic = null;
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public ConcurrentHashMap<String, Integer> cachedCounts;
    public ConcurrentHashMap<String, Integer> clickCounts;

    public ClickFrequencyStore(ConstructorTag constructorTag) {
        this();
    }

    private static final class SingletonHolder {
        public static Interceptable $ic = null;
        /**
         * Created on first access of SingletonHolder, so the preferences read in the constructor
         * runs only when getInstance first falls through to this line.
         */
        public static ClickFrequencyStore INSTANCE = new ClickFrequencyStore(null);
    }

    /**
     * Returns the $ic hook's object when the hook is set and answers; otherwise returns the shared
     * instance.
     */
    public static ClickFrequencyStore getInstance() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(16481, null)) != null) {
            return (ClickFrequencyStore) invokeV.objValue;
        }
        return SingletonHolder.INSTANCE;
    }

    private ClickFrequencyStore() {
        this.clickCounts = new ConcurrentHashMap<>();
        this.cachedCounts = new ConcurrentHashMap<>();
        String clickRecords = AppContextHolder.getAppContext().getSharedPreferences("settings_preference", 0).getString("clk_key", null);
        try {
            ConcurrentHashMap<String, Integer> records = parseClickRecords(clickRecords);
            // A null result means the stored string was absent or empty, and the map stays empty.
            if (records == null || records.size() == 0) {
                this.clickCounts.clear();
            } else {
                this.clickCounts.putAll(records);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null for null or empty input, otherwise a new map; for example
     * [{"id":"a","freq":3},{"id":"b","freq":0}] gives a→3 and b→1.
     */
    private ConcurrentHashMap<String, Integer> parseClickRecords(String data) throws JSONException {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(16480, this, data)) != null) {
            return (ConcurrentHashMap) invokeL.objValue;
        }
        ConcurrentHashMap<String, Integer> results = null;
        if (!TextUtils.isEmpty(data)) {
            JSONArray itemsArray = new JSONArray(data);
            results = new ConcurrentHashMap<>();
            int len = itemsArray.length();
            for (int i = 0; i != len; i++) {
                JSONObject jsonObject = itemsArray.getJSONObject(i);
                String id = jsonObject.getString("id");
                // A missing freq defaults to 1, and values of 0 or below are raised to 1, so every
                // stored count is at least 1.
                int freq = jsonObject.optInt("freq", 1);
                if (freq < 1) {
                    freq = 1;
                }
                // An empty id aborts the whole parse, as an absent id already does in getString;
                // for a duplicate id, the later entry's freq wins.
                if (TextUtils.isEmpty(id)) {
                    throw new JSONException("id not exist");
                }
                results.put(id, Integer.valueOf(freq));
            }
        }
        return results;
    }

    public void saveClickRecords(String clickRecord) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(16482, this, clickRecord) == null) {
            try {
                ConcurrentHashMap<String, Integer> records = parseClickRecords(clickRecord);
                // The clear runs only after a successful parse, so invalid input never wipes the
                // current counts.
                this.clickCounts.clear();
                if (records != null && records.size() > 0) {
                    this.clickCounts.putAll(records);
                }
                SharedPreferences sharedPreferences = AppContextHolder.getAppContext().getSharedPreferences("settings_preference", 0);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                // The raw input string is stored rather than a re-serialised map, so the next
                // startup parses exactly what was passed in.
                edit.putString("clk_key", clickRecord);
                // commit writes synchronously on the calling thread.
                edit.commit();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
