/*
 * Run on the UI thread by PositionInvokeCallback; parses the JSON and passes its "position" value
 * to that callback's listener.
 */
package com.baidu.searchbox.music.callback;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PositionTask implements Runnable {
    public final String json;
    public final PositionInvokeCallback callback;

    public PositionTask(PositionInvokeCallback callback, String json) {
        this.callback = callback;
        this.json = json;
    }

    @Override
    public void run() {
        // Null or empty input calls no listener, so the caller gets no result at all.
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject obj = new JSONObject(json);
                // optInt gives 0 for a missing or non-numeric key, so {} reports 0.
                callback.listener.onResult(obj.optInt("position"));
            } catch (JSONException e) {
                // Malformed JSON still reports 0, unlike empty input.
                callback.listener.onResult(0);
                e.printStackTrace();
            }
        }
    }
}
