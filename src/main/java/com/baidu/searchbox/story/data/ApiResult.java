/*
 * Holds a name and a numeric status read from a JSON object. parseFromJson builds it through the
 * setters, so the keys "name" and "errcode" end up in mName and mStatus. Every method first asks
 * the shared static $ic hook: when the hook is set and its invoke call returns a non-null result,
 * that result is used instead of the method's own logic, and for setters the assignment is
 * skipped. With $ic null, the class is plain getters and setters.
 */
package com.baidu.searchbox.story.data;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONObject;

public class ApiResult {
    /**
     * Static hook shared by all instances; while it is null every method runs its own body. Each
     * method passes it a fixed numeric id, the receiver (null for the static parser) and its
     * arguments.
     */
    public static Interceptable $ic;

    public String mName;
    public int mStatus;

    public String getName() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(49723, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return mName;
    }

    public int getStatus() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(49724, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return mStatus;
    }

    public void setStatus(int code) {
        Interceptable interceptable = $ic;
        // The field is written only when there is no hook or the hook returns null; a non-null
        // result means the hook took over the call.
        if (interceptable == null || interceptable.invokeI(49726, this, code) == null) {
            this.mStatus = code;
        }
    }

    public void setName(String name) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(49725, this, name) == null) {
            this.mName = name;
        }
    }

    public static ApiResult parseFromJson(JSONObject json) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeL(49722, null, json);
            if (interceptResult != null) {
                return (ApiResult) interceptResult.objValue;
            }
        }
        if (json == null) {
            return null;
        }
        ApiResult result = new ApiResult();
        // optString and optInt do not throw on missing keys: without "name" the name is an empty
        // string, and without "errcode" the status is 0, so a missing code reads the same as an
        // explicit 0.
        String name = json.optString("name");
        int errcode = json.optInt("errcode");
        result.setName(name);
        result.setStatus(errcode);
        return result;
    }
}
