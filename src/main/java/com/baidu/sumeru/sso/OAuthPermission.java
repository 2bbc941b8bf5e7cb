/*
 * Holds one permission entry read from a JSON object: its scope, a description, a detail text and
 * whether it is optional. The constructor needs all four keys. After construction the public
 * fields can be read or replaced directly or through the getters and setters. Every accessor first
 * consults the static $ic hook, and a non-null result from it replaces the field read or write.
 */
package com.baidu.sumeru.sso;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

public class OAuthPermission {

    /**
     * This static hook is shared by all instances. While it is null, each accessor only reads or
     * writes its field.
     */
    public static Interceptable $ic;

    public String scope;
    public String description;
    public String detail;
    public boolean optional;

    /**
     * A missing key or a value of the wrong type throws JSONException, so no partly filled
     * permission is created. As in org.json, getBoolean also accepts the strings "true" and
     * "false", ignoring case.
     */
    public OAuthPermission(JSONObject object) throws JSONException {
        this.scope = object.getString("scope");
        this.description = object.getString("description");
        this.detail = object.getString("detail");
        this.optional = object.getBoolean("optional");
    }

    public String getmDescription() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(17951, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return description;
    }

    public String getmDetail() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(17952, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return detail;
    }

    public String getmScope() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(17953, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return scope;
    }

    public boolean ismOptional() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(17954, this);
            if (result != null) {
                // The boolean getter takes the hook's answer from booleanValue rather than
                // objValue.
                return result.booleanValue;
            }
        }
        return optional;
    }

    public void setmDescription(String description) {
        Interceptable interceptable = $ic;
        // Whenever the hook returns non-null, the setters skip the assignment, so a later getter
        // still sees the old value.
        if (interceptable == null || interceptable.invokeL(17955, this, description) == null) {
            this.description = description;
        }
    }

    public void setmDetail(String detail) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(17956, this, detail) == null) {
            this.detail = detail;
        }
    }

    public void setmOptional(boolean optional) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(17957, this, optional) == null) {
            this.optional = optional;
        }
    }

    public void setmScope(String scope) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(17958, this, scope) == null) {
            this.scope = scope;
        }
    }

}
