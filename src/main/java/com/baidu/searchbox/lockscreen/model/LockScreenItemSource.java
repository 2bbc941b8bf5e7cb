/*
 * Simple record of an item source's id, name and selection flag, with static converters to and
 * from JSON. Only id and name go through JSON, so selected is neither saved nor restored by these
 * converters. Both converters return null for null input and use the $ic hook's result when it
 * supplies one.
 */
package com.baidu.searchbox.lockscreen.model;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

public class LockScreenItemSource {
    public static Interceptable $ic;

    public boolean selected = false;
    public String id;
    public String name;

    /**
     * Convert an object to a JSONObject
     */
    public static JSONObject toJson(LockScreenItemSource source) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeL(29618, null, source);
            if (interceptResult != null) {
                return (JSONObject) interceptResult.objValue;
            }
        }
        JSONObject result = null;
        if (source == null) {
            return result;
        }
        result = new JSONObject();
        try {
            // id is written only when it is non-empty. For a missing id, fromJson later reads back
            // optString's empty string rather than null.
            if (null != source.id && source.id.length() > 0) {
                result.put("id", source.id);
            }            
            // With org.json, putting a null name removes the key instead of storing a null value.
            result.put("name", source.name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Convert a JSONObject to an object.
     */
    public static LockScreenItemSource fromJson(JSONObject json) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeL(29619, null, json);
            if (interceptResult != null) {
                return (LockScreenItemSource) interceptResult.objValue;
            }
        }
        LockScreenItemSource result = null;
        if (null == json) {
            return result;
        }
        result = new LockScreenItemSource();    
        result.id = json.optString("id");
        result.name = json.optString("name");
        return result;
    }
}
