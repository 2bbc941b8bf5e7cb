/*
 * Tells whether a JSON object holds a real value under a key, so the parsers can skip absent and
 * JSON-null keys without catching exceptions.
 */
package com.baidu.searchbox.reactnative.views.animation2;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONObject;

public class JsonHelper {
    public static Interceptable $ic;

    public static boolean hasNonNull(JSONObject jsonObject, String name) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(41280, null, jsonObject, name);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Both checks are needed, because has alone is true for an explicit null.
        return jsonObject.has(name) && !jsonObject.isNull(name);
    }
}
