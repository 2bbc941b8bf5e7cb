package com.baidu.searchbox.video.videoplayer.config;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds and reads the JSON texts that the players and the facade pass each other.
 */
public class ParamsBuilder {

    /**
     * A JSON object of the key/value pairs, in order; a pair with a null part is left out and an
     * odd last key is ignored. build("player_id", "3", "player_type", "VP_OFFLINE") gives
     * {"player_id":"3","player_type":"VP_OFFLINE"}.
     */
    public static String build(String... keysAndValues) {
        JSONObject json = new JSONObject();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            try {
                json.putOpt(keysAndValues[i], keysAndValues[i + 1]);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json.toString();
    }

    /**
     * The scheme that opens the long version of a video: the "scheme" of a JSON object, or the
     * text itself when it is a plain scheme or URL; "" for nothing.
     */
    public static String parseLongVideo(String json) {
        if (TextUtils.isEmpty(json)) {
            return "";
        }
        String text = json.trim();
        if (text.startsWith("{")) {
            try {
                return new JSONObject(text).optString("scheme");
            } catch (JSONException e) {
                return "";
            }
        }
        return text;
    }
}
