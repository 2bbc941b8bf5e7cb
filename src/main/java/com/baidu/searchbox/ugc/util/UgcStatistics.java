package com.baidu.searchbox.ugc.util;

import com.baidu.ubc.UBC;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Statistics of the publish screens: button clicks, page shows and how long a page stayed open,
 * each recorded under its key with the caller's type.
 */
public class UgcStatistics {
    public static long pageStartTime = 0;

    public static void buttonClick(int type, String key) {
        onEvent(key, type, "click", -1);
    }

    public static void pageShow(int type, String key) {
        onEvent(key, type, "show", -1);
    }

    /**
     * Marks the moment a page opened; the next pageStay measures from here.
     */
    public static void pageStart() {
        pageStartTime = System.currentTimeMillis();
    }

    public static void pageStay(int type, String key) {
        long duration = pageStartTime > 0 ? System.currentTimeMillis() - pageStartTime : 0;
        pageStartTime = 0;
        onEvent(key, type, "stay", duration);
    }

    private static void onEvent(String key, int type, String action, long duration) {
        JSONObject value = new JSONObject();
        try {
            value.put("type", type);
            value.put("action", action);
            if (duration >= 0) {
                value.put("duration", duration);
            }
        } catch (JSONException e) {
            return;
        }
        UBC.onEvent(key, value);
    }
}
