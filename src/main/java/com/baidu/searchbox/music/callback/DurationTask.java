/*
 * Parses a JSON string and reports its "duration" value through the callback held by the given
 * DurationInvokeCallback.
 */
package com.baidu.searchbox.music.callback;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DurationTask implements Runnable {
    public final String json;
    public final DurationInvokeCallback player;

    public DurationTask(DurationInvokeCallback player, String json) {
        this.player = player;
        this.json = json;
    }

    @Override
    public void run() {
        // Null or empty input reports nothing, so the callback is never called.
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject obj = new JSONObject(json);
                // optInt gives 0 when the key is missing or not numeric, so {} reports 0.
                player.callback.onResult(obj.optInt("duration"));
            } catch (JSONException e) {
                // Malformed JSON still reports a result, 0, unlike empty input.
                player.callback.onResult(0);
                e.printStackTrace();
            }
        }
    }
}
