/*
 * Builds the JSON string carried in player info events. For example, ("duration","120") gives
 * {"type":"duration","value":"120"}; "value" is omitted when info is null or empty. JSON errors
 * throw in debug builds and are only printed otherwise.
 */
package com.baidu.searchbox.reactnative.views.video.events;

import android.text.TextUtils;

import com.facebook.react.RNRuntime;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventJsonBuilder {
    public static final boolean DEBUG = RNRuntime.GLOBAL_DEBUG;

    public static String buildEventJson(String type, String info) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            if (!TextUtils.isEmpty(info)) {
                jsonObject.put("value", info);
            }
        } catch (JSONException e) {
            if (DEBUG) {
                throw new RuntimeException(e);
            } else {
                e.printStackTrace();
            }
        }

        return jsonObject.toString();
    }
}
