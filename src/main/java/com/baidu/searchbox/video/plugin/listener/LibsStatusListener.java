/*
 * Answers JSON requests passed in through JsonCallback by reading their "method" field. A
 * "isNativeLibsReady" request gets back a JSON object whose "param" is true. Any other method, and
 * any text that does not parse as JSON, gets back an empty string.
 */
package com.baidu.searchbox.video.plugin.listener;

import android.content.Context;

import com.baidu.searchbox.video.videoplayer.stats.JsonCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class LibsStatusListener implements JsonCallback {
    public Context mContext;

    public LibsStatusListener(Context context) {
        this.mContext = context.getApplicationContext();
    }

    @Override
    public String onExecute(String propertyValue) {
        try {
            String method = new JSONObject(propertyValue).optString("method");
            if ("isNativeLibsReady".equals(method)) {
                JSONObject obj = new JSONObject();
                obj.putOpt("param", Boolean.valueOf(true));
                return obj.toString();
            } else if ("getLibsPath".equals(method)) {
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }
}
