/*
 * Keeps the parameters of the latest feed scheme in one static map so that other code can read the
 * channel later. setParams replaces any earlier map. It first flattens the JSON object found under
 * the "params" key into string pairs, then copies the remaining entries over them. getChannel
 * reads from the map, and clearParams drops it.
 */
package com.baidu.searchbox.feed.util;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.config.AppConfig;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class FeedSchemeUtil {
    public static final boolean DEBUG = AppConfig.isDebug();
    /**
     * Null until setParams receives a non-null map, and null again after clearParams or after
     * setParams(…, null).
     */
    public static HashMap<String, String> sParams;

    public static void setParams(String scheme, HashMap<String, String> params) {
        if (sParams != null) {
            sParams.clear();
            sParams = null;
        }
        if (params != null) {
            sParams = new HashMap<>();
            // remove changes the caller's map, so "params" is gone from it after this call and is
            // not copied by putAll below.
            String paramsStr = params.remove("params");
            if (!TextUtils.isEmpty(paramsStr)) {
                // Malformed JSON is logged only in debug builds; no JSON pairs are added, but the
                // plain entries are still copied below.
                try {
                    JSONObject jsonObj = new JSONObject(paramsStr);
                    Iterator<String> keys = jsonObj.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        sParams.put(key, jsonObj.optString(key));
                    }
                } catch (JSONException e) {
                    if (DEBUG) {
                        Log.w("FeedSchemeUtil", Log.getStackTraceString(e));
                    }
                }
            }
            // Copied last, so a top-level key overrides a JSON key with the same name, e.g.
            // channel=a in the map beats {"channel":"b"}.
            sParams.putAll(params);
        }
    }

    public static String getChannel() {
        if (sParams == null || sParams.size() == 0) {
            return "";
        }
        // Returns null, not "", when the map has entries but no channel key.
        return sParams.get("channel");
    }

    public static void clearParams() {
        if (sParams != null) {
            sParams.clear();
            sParams = null;
        }
    }
}
