/*
 * Holds one toolbar event that moves as JSON, with static toJson and fromJson converting between
 * this class and a JSONObject. The nested data object uses camelCase fields in Java and snake_case
 * keys in JSON, such as topicId and "topic_id". fromJson reads input_content, placeholder, rename
 * and logid, but toJson never writes them, so a round trip through both loses those four values.
 * Both methods return null for null input and defer to $ic when it returns a result.
 */
package com.baidu.searchbox.lightbrowser;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

public class ToolbarEventData {
    public static Interceptable $ic;
    public EventContent data;
    public String eventName;
    public String id;
    /**
     * ToolbarTextUpdater compares this to "0" and "1" to hide or show toolbar item 10; any other
     * value leaves that item as it is.
     */
    public String visible;
    public String animate;

    /**
     * Payload found under the "data" key; inputContent and placeholder start as "" while every
     * other field starts as null until fromJson fills it.
     */
    public static class EventContent {
        public static Interceptable $ic;
        public String content;
        public String contentColor;
        public String imageUrl;
        public String logId;
        public String num;
        public String parentId;
        public String rename;
        public String topicId;
        public String inputContent = "";
        public String placeholder = "";
    }

    public static JSONObject toJson(ToolbarEventData toolbarEventData) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(26783, null, toolbarEventData)) != null) {
            return (JSONObject) invokeL.objValue;
        }
        // org.json's put with a null value removes or skips the key, so null top-level fields are
        // left out of the output rather than written as JSON null.
        if (toolbarEventData == null) {
            return null;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("id", toolbarEventData.id);
            jSONObject.put("visible", toolbarEventData.visible);
            jSONObject.put("eventName", toolbarEventData.eventName);
            jSONObject.put("animate", toolbarEventData.animate);
            JSONObject jSONObject2 = new JSONObject();
            // "data" is always written, as an empty object when the event has no data.
            if (toolbarEventData.data != null) {
                jSONObject2.put("num", toolbarEventData.data.num);
                jSONObject2.put("topic_id", toolbarEventData.data.topicId);
                jSONObject2.put("parent_id", toolbarEventData.data.parentId);
                jSONObject2.put("content", toolbarEventData.data.content);
                jSONObject2.put("content_color", toolbarEventData.data.contentColor);
                jSONObject2.put("image_url", toolbarEventData.data.imageUrl);
            }
            jSONObject.put("data", jSONObject2);
            return jSONObject;
        } catch (JSONException e) {
            e.printStackTrace();
            return jSONObject;
        }
    }

    public static ToolbarEventData fromJson(JSONObject jSONObject) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(26784, null, jSONObject)) != null) {
            return (ToolbarEventData) invokeL.objValue;
        }
        // For this parser, a missing key yields "" through optString, so every string field comes
        // out non-null.
        if (jSONObject == null) {
            return null;
        }
        ToolbarEventData toolbarEventData = new ToolbarEventData();
        toolbarEventData.id = jSONObject.optString("id", "");
        toolbarEventData.visible = jSONObject.optString("visible");
        toolbarEventData.eventName = jSONObject.optString("eventName", "");
        toolbarEventData.animate = jSONObject.optString("animate");
        // data stays null when "data" is missing or is not an object; for example,
        // {"id":"a","data":{"num":"3"}} gives id "a", visible "", num "3", and "" for every other
        // data field.
        JSONObject optJSONObject = jSONObject.optJSONObject("data");
        if (optJSONObject != null) {
            toolbarEventData.data = new EventContent();
            toolbarEventData.data.num = optJSONObject.optString("num", "");
            toolbarEventData.data.topicId = optJSONObject.optString("topic_id", "");
            toolbarEventData.data.parentId = optJSONObject.optString("parent_id", "");
            toolbarEventData.data.content = optJSONObject.optString("content", "");
            toolbarEventData.data.contentColor = optJSONObject.optString("content_color", "");
            toolbarEventData.data.imageUrl = optJSONObject.optString("image_url", "");
            toolbarEventData.data.inputContent = optJSONObject.optString("input_content", "");
            toolbarEventData.data.placeholder = optJSONObject.optString("placeholder", "");
            toolbarEventData.data.rename = optJSONObject.optString("rename", "");
            toolbarEventData.data.logId = optJSONObject.optString("logid", "");
        }
        return toolbarEventData;
    }
}
