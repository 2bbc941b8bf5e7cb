/*
 * Sends update events to UBC. reportDownloaded uses event id "165" and reportInstalled uses "154",
 * each with a JSON description holding the given type, and debug builds also log the key and
 * value.
 */
package com.baidu.searchbox.update;

import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.ubc.UBC;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateStatistics {
    private static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    public static void reportDownloaded(String type) {
        JSONObject description = new JSONObject();
        try {
            // For example, "predown" produces {"type":"predown"}. A null type removes the key
            // instead, so the event is sent as {}.
            description.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UBC.onEvent("165", description.toString());
        if (DEBUG) {
            Log.d("UpdateUBCStatistic", "Update Downloaded Statistic: key=165," + "value=" + description.toString());
        }
    }

    public static void reportInstalled(String type) {
        JSONObject description = new JSONObject();
        try {
            description.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UBC.onEvent("154", description.toString());
        if (DEBUG) {
            Log.d("UpdateUBCStatistic", "Update Install Statistic: key=154," + "value=" + description.toString());
        }
    }
}
