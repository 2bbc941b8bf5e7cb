package com.baidu.searchbox.schemedispatch.united.module;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds united schemes for the modules of this package.
 */
public class SchemeUtils {

    /**
     * The scheme that reopens a live room: its "params" query holds {"roomId":..,"source":..},
     * the names that EnterRoomParams reads. Returns null when the params cannot be written.
     */
    public static String buildLiveScheme(String roomId, String source) {
        JSONObject params = new JSONObject();
        try {
            params.put("roomId", roomId);
            params.put("source", source);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return new Uri.Builder().scheme("baiduboxapp").authority("v1").appendPath("liveshow")
                .appendPath("enterRoom").appendQueryParameter("params", params.toString())
                .build().toString();
    }
}
