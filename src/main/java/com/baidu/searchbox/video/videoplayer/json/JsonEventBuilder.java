/*
 * Builds small JSON objects and their string forms from one, two or three string key/value pairs,
 * and parses JSON text into an object. Each method except tripleJsonString first offers the call
 * to the $ic hook and returns the hook's result when it is non-null; otherwise it runs its own
 * body. The string builders delegate to the object builders, and tripleJsonString extends the
 * two-pair object from pairJsonObject. On failure, the methods fall back to the shared
 * EMPTY_JSON_OBJECT or its precomputed text, EMPTY_JSON_STRING.
 */
package com.baidu.searchbox.video.videoplayer.json;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonEventBuilder {
    // Titan hotfix hook; when set, it may replace the result of each method.
    public static Interceptable $ic;
    /**
     * Precomputed text of an object with no keys, returned by tripleJsonString when building
     * fails.
     */
    public static String EMPTY_JSON_STRING = new JSONObject().toString();
    /**
     * Shared fallback instance that tripleJsonString recognizes by reference identity, so failures
     * must return this exact object rather than a new empty one.
     */
    public static JSONObject EMPTY_JSON_OBJECT = new JSONObject();


    /**
     * putOpt skips a pair whose key or value is null, so pairJsonObject("a", "1", "b", null)
     * yields {"a":"1"} rather than failing.
     */
    public static JSONObject pairJsonObject(String key1, String Value1, String key2, String value2) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult intercepted = interceptable.invokeCommon(13006, null, new Object[]{key1, Value1, key2, value2});
            if (intercepted != null) {
                return (JSONObject) intercepted.objValue;
            }
        }
        try {
            JSONObject result = new JSONObject();
            result.putOpt(key1, Value1);
            result.putOpt(key2, value2);
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return EMPTY_JSON_OBJECT;
    }

    public static String pairJsonString(String key1, String Value1, String key2, String value2) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult intercepted = interceptable.invokeCommon(13005, null, new Object[]{key1, Value1, key2, value2});
            if (intercepted != null) {
                return (String) intercepted.objValue;
            }
        }
        return pairJsonObject(key1, Value1, key2, value2).toString();
    }

    public static String tripleJsonString(String key1, String value1, String key2, String value2,
                                          String key3, String value3) {
        JSONObject result = pairJsonObject(key1, value1, key2, value2);
        // This reference check detects that pairJsonObject fell back, and it keeps the third pair
        // from being added to the shared fallback object.
        if (result == EMPTY_JSON_OBJECT) {
            return EMPTY_JSON_STRING;
        }
        try {
            result.putOpt(key3, value3);
        } catch (JSONException e) {
            e.printStackTrace();
            return EMPTY_JSON_STRING;
        }
        return result.toString();
    }

    public static String singleEntryJsonString(String key, String value) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult intercepted = interceptable.invokeLL(13008, null, key, value);
            if (intercepted != null) {
                return (String) intercepted.objValue;
            }
        }
        return singleEntryJsonObject(key, value).toString();
    }

    public static JSONObject singleEntryJsonObject(String key, String value) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult intercepted = interceptable.invokeLL(13009, null, key, value);
            if (intercepted != null) {
                return (JSONObject) intercepted.objValue;
            }
        }
        JSONObject result = new JSONObject();
        try {
            // A null key or value leaves this new object empty, which is a separate instance and
            // not EMPTY_JSON_OBJECT.
            result.putOpt(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
            return EMPTY_JSON_OBJECT;
        }
        return result;
    }

    public static JSONObject parseJsonObject(String arg) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult intercepted = interceptable.invokeL(13007, null, arg);
            if (intercepted != null) {
                return (JSONObject) intercepted.objValue;
            }
        }
        JSONObject result;
        try {
            result = new JSONObject(arg);
        } catch (Exception e) {
            e.printStackTrace();
            result = EMPTY_JSON_OBJECT;
        }
        return result;
    }
}
