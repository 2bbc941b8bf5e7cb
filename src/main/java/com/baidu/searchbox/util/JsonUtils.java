/*
 * Turns JSON text into a JSONObject without returning null or throwing: empty, null or malformed
 * text, or text whose top level is an array such as "[1]", gives a new empty object.
 */
package com.baidu.searchbox.util;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses JSON object text, giving an empty object for empty or malformed text.
 */
public final class JsonUtils {
    private JsonUtils() {
    }

    public static JSONObject parseJSONObject(String json) {
        if (TextUtils.isEmpty(json)) {
            return new JSONObject();
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /**
     * parseJson, parseJsonObject and toJSONObject are aliases with identical results.
     */
    public static JSONObject parseJson(String json) {
        return parseJSONObject(json);
    }

    public static JSONObject parseJsonObject(String json) {
        return parseJSONObject(json);
    }

    public static JSONObject toJSONObject(String json) {
        return parseJSONObject(json);
    }
}
