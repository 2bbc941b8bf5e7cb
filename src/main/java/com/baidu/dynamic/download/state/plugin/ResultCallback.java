/*
 * Callback interface that reports a plugin result, plus a holder that serializes its status code
 * to JSON.
 */
package com.baidu.dynamic.download.state.plugin;

import org.json.JSONException;
import org.json.JSONObject;

import com.baidu.dynamic.download.config.DebugConfig;

public interface ResultCallback {

    void onResult(String pluginName, int statusCode, String reason);

    class StatusResult {
        /**
         * Stays -1 until assigned, so toString then yields {"status_code":-1}.
         */
        public int statusCode = -1;

        @Override
        public String toString() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("status_code", statusCode);
            } catch (JSONException e) {
                if (DebugConfig.isDebug()) {
                    e.printStackTrace();
                }
            }
            return jsonObject.toString();
        }
    }
}
