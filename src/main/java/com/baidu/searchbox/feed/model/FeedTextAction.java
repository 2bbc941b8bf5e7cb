/*
 * Maps four strings, user_text, user_text_cmd, text and cmd, between a FeedTextAction and JSON,
 * using the same keys in both directions so that fromJson reads back what toJson writes.
 */
package com.baidu.searchbox.feed.model;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedTextAction {
    public static Interceptable $ic;
    public String userText;
    public String userTextCmd;
    public String text;
    public String cmd;

    public static JSONObject toJson(FeedTextAction action) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(11162, null, action);
            if (result != null) {
                return (JSONObject) result.objValue;
            }
        }
        // A null action yields null, not an empty object. Null fields are dropped by put, so they
        // come back as "" after fromJson.
        JSONObject json = null;
        if (action != null) {
            json = new JSONObject();
            try {
                json.put("user_text", action.userText);
                json.put("user_text_cmd", action.userTextCmd);
                json.put("text", action.text);
                json.put("cmd", action.cmd);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    public static FeedTextAction fromJson(JSONObject json) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(11163, null, json);
            if (result != null) {
                return (FeedTextAction) result.objValue;
            }
        }
        // Null input gives null; absent keys become "" through optString.
        FeedTextAction action = null;
        if (json != null) {
            action = new FeedTextAction();
            action.userText = json.optString("user_text");
            action.userTextCmd = json.optString("user_text_cmd");
            action.text = json.optString("text");
            action.cmd = json.optString("cmd");
        }
        return action;
    }
}
