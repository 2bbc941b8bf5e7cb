/*
 * Builds small JSON payloads describing a scheme and sends each one to UBC.onEvent, with a fixed
 * event id per method for errors, origins and versions. A null URI is recorded as the text "null".
 * A JSON error is only printed, so the event is still sent with whatever fields were added before
 * it.
 */
package com.baidu.searchbox.schemedispatch.united.util;

import android.net.Uri;
import android.text.TextUtils;

import com.baidu.ubc.UBC;

import org.json.JSONException;
import org.json.JSONObject;

public class SchemeStatistics {
    /**
     * An empty or null msg is also stored as the text "null".
     */
    public static void reportSchemeError(Uri uri, String msg) {
        JSONObject constructors = new JSONObject();
        try {
            constructors.put("scheme", uri == null ? "null" : uri.toString());
            constructors.put("msg", TextUtils.isEmpty(msg) ? "null" : msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UBC.onEvent("326", constructors.toString());
    }

    /**
     * The value is stored as given; a null value leaves the from key out, because JSONObject.put
     * with null removes the key.
     */
    public static void reportSchemeFrom(String value, Uri uri) {
        JSONObject constructors = new JSONObject();
        try {
            constructors.put("from", value);
            constructors.put("scheme", uri == null ? "null" : uri.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UBC.onEvent("327", constructors.toString());
    }

    /**
     * curversion is stored as a JSON number, not a string.
     */
    public static void reportSchemeVersion(Uri uri, int curversion) {
        JSONObject constructors = new JSONObject();
        try {
            constructors.put("scheme", uri == null ? "null" : uri.toString());
            constructors.put("curversion", curversion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UBC.onEvent("328", constructors.toString());
    }
}
