/*
 * Carries an error code and a description, both as strings, behind hooked getters and setters.
 * Unlike NetErrorPayload, it adds no display text or layout type of its own. Each accessor asks
 * the $ic hook first, and a setter skips its store when the hook returns non-null.
 */
package com.baidu.searchbox.echoshow.dueros.response.payload;

import com.baidu.searchbox.NoProGuard;
import com.baidu.searchbox.echoshow.dueros.model.BoxBasePayload;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class SystemErrorPayload extends BoxBasePayload implements NoProGuard {
    // Hotfix hook: a non-null result from it replaces the method's own result.
    public static Interceptable $ic;
    /**
     * Kept as text; nothing in this class parses or checks it.
     */
    public String code;
    public String description;

    public String getCode() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(9144, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return code;
    }

    /**
     * Stores the value as given, null included.
     */
    public void setCode(String code) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(9146, this, code) != null) {
            return;
        }
        this.code = code;
    }

    public String getDescription() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(9145, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return description;
    }

    public void setDescription(String description) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(9147, this, description) != null) {
            return;
        }
        this.description = description;
    }
}
