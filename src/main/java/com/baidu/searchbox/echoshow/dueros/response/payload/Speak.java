/*
 * Holds the token, type, content and format of a speech payload as public fields with matching
 * getters and setters, and adds no logic of its own. Each getter returns the hook's non-null
 * object value instead of the field. A setter treats any non-null hook result as having handled
 * the call, so the field is not written.
 */
package com.baidu.searchbox.echoshow.dueros.response.payload;

import com.baidu.searchbox.NoProGuard;
import com.baidu.searchbox.echoshow.dueros.model.BoxBasePayload;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class Speak extends BoxBasePayload implements NoProGuard {
    // Hotfix hook: a non-null result from it replaces the method's own result.
    public static Interceptable $ic;
    /**
     * Because the fields are public, code can read or write them directly, bypassing the hook that
     * the accessors consult.
     */
    public String token;
    public String type;
    public String content;
    public String format;

    public String getFormat() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(9136, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return format;
    }

    /**
     * Each setter stores the given reference as is, null included, with no check on its value.
     */
    public void setFormat(String format) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(9140, this, format) != null) {
            return;
        }
        this.format = format;
    }

    /**
     * Returns whatever was last stored, or null if nothing was.
     */
    public String getContent() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(9135, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return content;
    }

    public void setContent(String content) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(9139, this, content) != null) {
            return;
        }
        this.content = content;
    }

    public String getToken() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(9137, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return token;
    }

    public void setToken(String token) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(9141, this, token) != null) {
            return;
        }
        this.token = token;
    }

    public String getType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(9138, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return type;
    }

    public void setType(String type) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(9142, this, type) != null) {
            return;
        }
        this.type = type;
    }
}
