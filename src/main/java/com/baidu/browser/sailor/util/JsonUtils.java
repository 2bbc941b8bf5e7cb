/*
 * JSON helpers that return null or an empty object instead of throwing.
 */
package com.baidu.browser.sailor.util;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {

    /**
     * Returns the value under key only when it is an instance of type; a null src, a missing key
     * or another type gives null.
     */
    @SuppressWarnings("unchecked")
    public static <T> T optTyped(JSONObject src, String key, Class<T> type) {
        T result = null;
        if (src != null) {
            Object object = src.opt(key);
            if (type.isInstance(object)) {
                result = (T) object;
            }
        }
        return result;
    }

    /**
     * Null, empty or malformed text yields a new empty JSONObject, never null.
     */
    public static JSONObject parseJsonObject(String json) {
        JSONObject result;
        if (TextUtils.isEmpty(json)) {
            result = new JSONObject();
        } else {
            try {
                result = new JSONObject(json);
            } catch (JSONException e) {
                result = new JSONObject();
            }
        }
        return result;
    }
}
