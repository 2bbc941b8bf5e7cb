/*
 * Handles a failed target open by packing the URL and commands into an argument array for the
 * static interceptor $ic. It returns that result's boolean value.
 */
package com.baidu.searchbox.aps.center.callback.impl;

import com.baidu.searchbox.aps.center.callback.TargetActivatorCallback;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class OpenFailedCallback implements TargetActivatorCallback {
    public static Interceptable $ic;

    @Override
    public boolean onHandleOpenFailed(String url, Object[] commands) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[3];
            args[0] = url;
            args[1] = commands;
            InterceptResult result = interceptable.invokeCommon(38997, this, args);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Fallback when $ic is unset or gives a null result, so the failure counts as not handled.
        return false;
    }
}
