/*
 * Converts location info to a JSON object with accuracy, latitude and longitude keys, and returns
 * null for null input.
 */
package com.baidu.browser.lightapp.open;

import com.baidu.searchbox.lib.LocationManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class LocationJsonUtils {
    public static JSONObject toJson(LocationManager.LocationInfo info) {
        JSONObject ret = null;
        if (info != null) {
            ret = new JSONObject();
            // A failed put is only printed, so the returned object may lack the keys after it.
            try {
                ret.put("accuracy", info.radius);
                ret.put("latitude", info.latitude);
                ret.put("longitude", info.longitude);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }
}
