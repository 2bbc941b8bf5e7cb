/*
 * Carries a code, a status and an optional message, and renders the status as a JSON-style
 * fragment.
 */
package com.baidu.cyberplayer.core;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class StatusInfo {
    public static Interceptable $ic;
    public int code;
    public int status;
    public String message;

    /**
     * The -1 and null defaults are overwritten at once, so each field ends up holding its
     * argument.
     */
    public StatusInfo(int code, int status, String message) {
        this.status = -1;
        this.message = null;
        this.code = -1;
        this.status = status;
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(16234, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return this.code;
    }

    public String toJson() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(16235, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // Any negative code yields null instead of text.
        if (this.code < 0) {
            return null;
        }
        // Produces one key-value pair with a trailing comma and no braces, so it can be joined
        // with other pairs. Status 3 with message "ok" gives "status": "3(ok)", and a null message
        // gives "status": "3(N/A)",
        StringBuilder sb = new StringBuilder();
        sb.append("\"status\": \"").append(status).append("(");
        if (this.message != null) {
            sb.append(this.message);
        } else {
            sb.append("N/A");
        }
        sb.append(")").append("\",");
        return sb.toString();
    }
}
