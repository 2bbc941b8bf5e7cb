/*
 * Static facade over the UbcManager singleton. Every onEvent and beginFlow overload funnels into
 * the three-argument String form: Map and JSONObject values become JSON text, and a missing value
 * or option defaults to "" and 0. upload and uploadFailedData pass straight through to the
 * manager.
 */
package com.baidu.ubc;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * The statistics entry point: records events and flows (an event with a duration and inner
 * events) under their ids, and uploads what was recorded.
 */
public class UBC {
    private static final boolean DEBUG = AppConfig.DEBUG;

    /**
     * ubcContext is not used; only the Context reaches the manager.
     */
    public static void init(Context context, Object ubcContext) {
        UbcManager.getInstance().init(context);
    }

    public static void onEvent(String id) {
        onEvent(id, "", 0);
    }

    public static void onEvent(String id, String value) {
        onEvent(id, value, 0);
    }

    public static void onEvent(String id, String value, int option) {
        UbcManager.getInstance().onEvent(id, value, option);
    }

    public static void onEvent(String id, Map<String, String> value) {
        onEvent(id, value, 0);
    }

    public static void onEvent(String id, Map<String, String> value, int option) {
        // A null map becomes "{}", not "", because toJson always returns an object's text.
        onEvent(id, toJson(value), option);
    }

    public static void onEvent(String id, JSONObject value) {
        onEvent(id, value, 0);
    }

    public static void onEvent(String id, JSONObject value, int option) {
        // Unlike the map overloads, a null JSONObject is sent as an empty string.
        onEvent(id, value == null ? "" : value.toString(), option);
    }

    public static Flow beginFlow(String id) {
        return beginFlow(id, "", 0);
    }

    public static Flow beginFlow(String id, String value) {
        return beginFlow(id, value, 0);
    }

    /**
     * The returned Flow carries handle -1 when the manager could not build its record.
     */
    public static Flow beginFlow(String id, String value, int option) {
        return UbcManager.getInstance().beginFlow(id, value, option);
    }

    public static Flow beginFlow(String id, Map<String, String> value) {
        return beginFlow(id, toJson(value), 0);
    }

    public static Flow beginFlow(String id, Map<String, String> value, int option) {
        return beginFlow(id, toJson(value), option);
    }

    public static Flow beginFlow(String id, JSONObject value) {
        return beginFlow(id, value == null ? "" : value.toString(), 0);
    }

    /** Sends what was recorded; what the server does not take stays for the next upload. */
    public static void upload() {
        UbcManager.getInstance().upload();
    }

    /** Sends again what earlier uploads could not deliver. */
    public static void uploadFailedData() {
        UbcManager.getInstance().uploadFailedData();
    }

    /**
     * Copies the entries one by one; a JSONException stops the copy, leaving only the entries put
     * before it in the returned text.
     */
    private static String toJson(Map<String, String> value) {
        JSONObject json = new JSONObject();
        if (value != null) {
            try {
                for (Map.Entry<String, String> entry : value.entrySet()) {
                    json.put(entry.getKey(), entry.getValue());
                }
            } catch (JSONException e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }
        }
        return json.toString();
    }
}
