package com.baidu.searchbox.ab;

import org.json.JSONObject;

/**
 * Scheme answers (see DispatchStatus) under the name the download pages use.
 */
public class DispatchResult {
    public static class Value {
        /** The answer {"status": code, "message": ..., "data": data}. */
        public static JSONObject of(JSONObject data, int code) {
            return DispatchStatus.buildResult(data, code);
        }
    }
}
