/*
 * Reports platform details for ComSystemApi: a fixed OS name, the device's API level and a fixed
 * platform version string. Each getter lets the static $ic hook answer first. It falls back to its
 * own value when the hook is null or returns null.
 */
package com.baidu.mapframework.api2imp;

import android.os.Build;

import com.baidu.mapframework.api2.ComSystemApi;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class ComSystemApiImpl implements ComSystemApi {
    public static Interceptable $ic;

    @Override
    public String getOsName() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(24566, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return "Android";
    }

    @Override
    public String getOsVersion() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(24567, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // Build.VERSION.SDK_INT is the numeric API level, so a device at level 33 yields "33"
        // rather than a release name.
        return Integer.toString(Build.VERSION.SDK_INT);
    }

    @Override
    public String getComPlatformVersion() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(24565, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // Hard-coded constant; it does not vary with the device or the OS version.
        return "6.0.0";
    }
}
