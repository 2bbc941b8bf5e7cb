/*
 * Turns a follow action response string into a FollowActionResult. parse builds a JSONObject from
 * the string and hands it to parseResult, which copies the top-level fields. Either step returns
 * null when it hits an error, so callers get a fully filled result or null.
 */
package com.baidu.searchbox.follow.followtab;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 结果类解析器。
 */
public class FollowActionResultParser{

    public static final boolean DEBUG = AppContextHolder.DEBUG;

    /**
     * 解析Action结果。
     * @param responseString Action响应内容。
     * @return Action结果数据类。
     */
    public FollowActionResult parse(String responseString) {
        if (DEBUG) {
            Log.i("FollowActionResultParser", "parseResponse: " + responseString);
        }
        // This stays null when the string is not valid JSON, so a caller must check for null
        // before reading the result.
        FollowActionResult result = null;
        try {
            JSONObject output = new JSONObject(responseString);
            result = parseResult(output);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The opt* getters give defaults for missing keys: "" for request_id and errmsg, 0 for errno.
     * So {"errno":5} yields errNo 5, empty strings, and no store.
     */
    private FollowActionResult parseResult(JSONObject jsonObject) {

        FollowActionResult result = new FollowActionResult();
        try {
            result.setRequestId(jsonObject.optString("request_id"));
            result.setErrNo(jsonObject.optInt("errno"));
            result.setErrMsg(jsonObject.optString("errmsg"));
            // The store is built only when a data key exists. If data holds something other than
            // an object, getJSONObject throws and the catch below returns null.
            if (jsonObject.has("data")) {
                JSONObject data = jsonObject.getJSONObject("data");

                if (data != null) {
                    FollowActionResult.ResultStore store = result.new ResultStore();
                    store.setStoreData(data.optString("_store"));
                    result.setStore(store);
                }
            }
        } catch (Exception e) {
            result = null;
        }
        return result;
    }

}
