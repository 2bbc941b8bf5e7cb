/*
 * Answers whether runtime permission requests apply on this device, letting an installed
 * interceptor supply the answer before falling back to the platform version check.
 */
package com.baidu.permission;

import android.os.Build;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class PermissionCompat {
    public static Interceptable $ic;

    public static boolean isRuntimePermissionSupported() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // A non-null result from the interceptor decides the answer; a null result falls through
        // to the SDK check.
        if (interceptable != null && (invokeV = interceptable.invokeV(16940, null)) != null) {
            return invokeV.booleanValue;
        }
        // Runtime permissions begin at API level 23, Android M.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return true;
        }
        return false;
    }
}
