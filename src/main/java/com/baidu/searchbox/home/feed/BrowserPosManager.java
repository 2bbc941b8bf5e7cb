/*
 * Remembers an integer position for each nid in a 20-entry LRU cache shared through one lazily
 * created instance. getInstance builds the instance and fills the cache from SharedPreferences,
 * where it is stored as a JSON array of {"nid","pos"} objects. putPos and getPos only touch
 * memory, so changes survive a restart only after saveCacheToPrefs writes the serialized cache
 * back.
 */
package com.baidu.searchbox.home.feed;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.util.LruCache;
import android.text.TextUtils;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.sync.util.SyncLog;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrowserPosManager {
    public static Interceptable $ic;

    public static BrowserPosManager instance;
    public LruCache<String, Integer> posCache;

    public static BrowserPosManager getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(19711, null);
            if (result != null) {
                return (BrowserPosManager) result.objValue;
            }
        }
        // Creation and loading happen under the class lock, so a concurrent caller waits and never
        // gets an instance whose cache is still null.
        synchronized (BrowserPosManager.class) {
            if (instance == null) {
                instance = new BrowserPosManager();
                instance.loadCacheFromPrefs();
            }
            return instance;
        }
    }

    private void loadCacheFromPrefs() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(19712, this) != null) {
            return;
        }
        Context context = AppContextHolder.getAppContext();
        SharedPreferences settings = context.getSharedPreferences("com.baidu.searchbox.feed.BrowserPosManager.pref", Context.MODE_PRIVATE);
        String jsonString = settings.getString("browser_pos_key", null);
        SyncLog.debug("BrowserPosManager", "initCacheDataFromSP:" + jsonString);
        // The cache is created before parsing, so it exists even when nothing is stored or the
        // JSON is bad. Storing more than 20 entries evicts the least recently used one.
        posCache = new LruCache<>(20);
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONArray jsonArray = new JSONArray(jsonString);
                int length = jsonArray.length();
                for (int i = 0; i != length; ++i) {
                    JSONObject eachData = jsonArray.optJSONObject(i);
                    String key = eachData.optString("nid");
                    // An entry without "pos" loads as 0, the same value getPos returns for an
                    // unknown nid.
                    int value = eachData.optInt("pos", 0);
                    posCache.put(key, value);
                }
            } catch (JSONException e) {
                SyncLog.warn("BrowserPosManager", e.getMessage());
            }
        }
    }

    public void saveCacheToPrefs() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(19713, this) != null) {
            return;
        }
        String output = serializeCache();
        // A null result, from a missing cache or a failed build, leaves the stored preference
        // untouched.
        if (output != null) {
            Context context = AppContextHolder.getAppContext();
            SharedPreferences settings = context.getSharedPreferences("com.baidu.searchbox.feed.BrowserPosManager.pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("browser_pos_key", output);
            // commit writes synchronously and blocks the calling thread until the write finishes.
            editor.commit();
            SyncLog.debug("BrowserPosManager", "saveCacheDataToSP:" + output);
        }
    }

    private String serializeCache() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(19714, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        String output = null;
        JSONArray jsonArray = new JSONArray();
        if (posCache != null) {
            // The snapshot is ordered from least to most recently accessed. Loading re-inserts the
            // entries in that order, so the recency order survives a save and load.
            Map<String, Integer> map = posCache.snapshot();
            Iterator<Map.Entry<String, Integer>> iterator = map.entrySet().iterator();
            try {
                while (iterator.hasNext()) {
                    Map.Entry<String, Integer> iter = iterator.next();
                    if (iter != null && iter.getValue() != null) {
                        JSONObject eachData = new JSONObject();
                        eachData.put("nid", iter.getKey());
                        eachData.put("pos", iter.getValue().intValue());
                        jsonArray.put(eachData);
                    }
                }
                output = jsonArray.toString();
            } catch (Exception e) {
                SyncLog.warn("BrowserPosManager", e.getMessage());
                // On any error, nothing is saved rather than a partial array.
                output = null;
            }
        }
        return output;
    }

    public void putPos(String nid, int pos) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLI(19710, this, nid, pos) != null) {
            return;
        }
        // A null nid, or a cache that has not been loaded, is ignored without any write.
        if (posCache != null && nid != null) {
            SyncLog.debug("BrowserPosManager", "insertPos, nid:" + nid + " ,pos:" + pos);
            posCache.put(nid, Integer.valueOf(pos));
        }
    }

    public int getPos(String nid) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(19715, this, nid);
            if (result != null) {
                return result.intValue;
            }
        }
        SyncLog.debug("BrowserPosManager", "getPos:" + nid);
        // The default 0 is returned for a null nid, an unknown nid or an evicted one, so callers
        // cannot tell these apart from a stored 0.
        int pos = 0;
        if (posCache != null && nid != null) {
            // A hit also marks the entry as most recently used, which protects it from eviction.
            Integer data = posCache.get(nid);
            if (data != null) {
                pos = data.intValue();
            }
            SyncLog.debug("BrowserPosManager", "getPos, nid:" + nid + " ,pos:" + pos);
        }
        return pos;
    }
}
