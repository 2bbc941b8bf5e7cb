package com.baidu.searchbox.ab.utils;

import com.baidu.searchbox.ab.SchemeCallbackReceiver;
import com.baidu.searchbox.ab.ActivityParams;
import com.baidu.searchbox.ab.DispatchStatus;

import org.json.JSONObject;

/**
 * Scheme answers (see DispatchStatus) under the names the landing-page loader uses.
 */
public class AbUtils {
    /** The answer carrying data with the given status code. */
    public static JSONObject parseStatus(JSONObject data, int code) {
        return DispatchStatus.buildResult(data, code);
    }

    /** Hands the answer to the callback the scheme names, and returns it. */
    public static JSONObject updateStatus(SchemeCallbackReceiver page, ActivityParams params, JSONObject result) {
        if (page != null && params != null) {
            String callback = params.getParam(DispatchStatus.PARAM_CALLBACK);
            if (callback != null && callback.length() > 0) {
                page.handleSchemeDispatchCallback(callback, result == null ? null : result.toString());
            }
        }
        return result;
    }
}
