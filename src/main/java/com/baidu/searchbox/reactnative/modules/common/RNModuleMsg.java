/*
 * Carries one call from JavaScript: a target module name, an action name and a JSON params object,
 * parsed from a JSON string by fromString.
 */
package com.baidu.searchbox.reactnative.modules.common;

import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.RNRuntime;

import org.json.JSONException;
import org.json.JSONObject;

public class RNModuleMsg {

    public static final String TAG = "RNModuleMsg";
    public static final boolean DEBUG = RNRuntime.GLOBAL_DEBUG;

    public String module;
    public String action;
    public JSONObject params;

    public RNModuleMsg(String module, String action, JSONObject params) {
        this.module = module;
        this.action = action;
        this.params = params;
    }

    /**
     * Returns null for an empty or malformed string. A missing module or action becomes an empty
     * string, and missing or non-object params become null; for example,
     * {"module":"common","action":"showToast"} gives a message with null params.
     */
    public static RNModuleMsg fromString(String msgJsonStr) {
        RNModuleMsg msg = null;
        if (TextUtils.isEmpty(msgJsonStr)) {
            return msg;
        }
        try {
            JSONObject jsonObject = new JSONObject(msgJsonStr);
            String module = jsonObject.optString("module");
            String action = jsonObject.optString("action");
            JSONObject params = jsonObject.optJSONObject("params");
            msg = new RNModuleMsg(module, action, params);
        } catch (JSONException e) {
            if (DEBUG) {
                Log.d(TAG, e.getMessage());
            }
        }
        return msg;
    }

    @Override
    public String toString() {
        // The fields are joined with no separator, for example
        // "module=commonaction=showToastparams=".
        return "RNModuleMsg: " +
                "module=" + module +
                "action=" + action +
                "params=" + ((params == null) ? "" : params.toString());
    }
}
