/*
 * Implements each StatisticCallback reporting method as a pass-through to the static Interceptable
 * hook $ic. Each method reads $ic and, when it is set, packs its arguments into an Object array
 * and calls invokeCommon with an integer id that is different for every method. It then returns
 * the boolean carried by the InterceptResult. When $ic is null or invokeCommon returns null, the
 * method returns false. The only state is $ic, which is static and therefore shared by every
 * instance.
 */
package com.baidu.searchbox.aps.base.callback.host;

import android.content.Context;

import com.baidu.searchbox.aps.base.callback.StatisticCallback;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class HostStatisticCallback implements StatisticCallback {
    /**
     * Static and not final, so it can be assigned from outside the class; while it stays null, all
     * eight methods return false.
     */
    public static Interceptable $ic;

    // Each argument array carries one trailing empty slot.

    @Override
    public boolean addCheckDownloadApkStatisticInHost(Context context, int result, String packageName, long versionCode, String fileType, long fileSize){
        // Reading $ic once into a local keeps the null check and the call on the same reference,
        // even if the field is reassigned between them.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // Primitives go in as wrapper objects: the int result is autoboxed to Integer and each
            // long is boxed with Long.valueOf, so slot 1 holds an Integer and slots 3 and 5 hold
            // Longs. The ids run 38670 to 38677 in declaration order, one per method.
            InterceptResult invokeCommon = interceptable.invokeCommon(38670, this, new Object[]{context, result, packageName, Long.valueOf(versionCode), fileType, Long.valueOf(fileSize), null});
            // A null InterceptResult is treated the same as having no hook, and control falls
            // through to return false.
            if (invokeCommon != null) {
                return invokeCommon.booleanValue;
            }
        }

        return false;
    }

    @Override
    public boolean addDownloadStartStatisticInHost(Context context, int result, String packageName, long versionCode){
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeCommon = interceptable.invokeCommon(38671, this, new Object[]{context, result, packageName, Long.valueOf(versionCode), null});
            if (invokeCommon != null) {
                return invokeCommon.booleanValue;
            }
        }

        return false;
    }

    @Override
    public boolean addDownloadStatisticInHost(Context context, int result, String packageName, long versionCode, String originUrl){
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeCommon = interceptable.invokeCommon(38672, this, new Object[]{context, result, packageName, Long.valueOf(versionCode), originUrl, null});
            if (invokeCommon != null) {
                return invokeCommon.booleanValue;
            }
        }

        return false;
    }

    @Override
    public boolean addInstallPluginSpeedStatisticInHost(String packageName, String appName, String pluginCategory, long versionCode, boolean success, boolean installSource){
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // Both boolean flags are boxed to Boolean, so the array holds seven entries: the six
            // arguments plus the trailing slot.
            InterceptResult invokeCommon = interceptable.invokeCommon(38673, this, new Object[]{packageName, appName, pluginCategory, Long.valueOf(versionCode), Boolean.valueOf(success), Boolean.valueOf(installSource), null});
            if (invokeCommon != null) {
                return invokeCommon.booleanValue;
            }
        }

        return false;
    }

    @Override
    public boolean addInstallStatisticInHost(Context context, int result, String packageName, String version, long versionCode){
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeCommon = interceptable.invokeCommon(38674, this, new Object[]{context, result, packageName, version, Long.valueOf(versionCode), null});
            if (invokeCommon != null) {
                return invokeCommon.booleanValue;
            }
        }

        return false;
    }

    @Override
    public boolean addInvokePluginSpeedStatisticInHost(Context context, long time, String className, String methodName, String pluginId, boolean isLoadSuccess, int result, long versionCode){
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeCommon = interceptable.invokeCommon(38675, this, new Object[]{context, Long.valueOf(time), className, methodName, pluginId, Boolean.valueOf(isLoadSuccess), Integer.valueOf(result), Long.valueOf(versionCode), null});
            if (invokeCommon != null) {
                return invokeCommon.booleanValue;
            }
        }

        return false;
    }

    @Override
    public boolean addInvokePluginStatisticInHost(Context context, int result, String className, String methodName, String pluginId, int extraCode, Object[] args, boolean retFlag, long timeCost){
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // args is stored as a single element rather than spread out, so index 6 holds a nested
            // Object[]; retFlag is autoboxed to Boolean.
            InterceptResult invokeCommon = interceptable.invokeCommon(38676, this, new Object[]{context, result, className, methodName, pluginId, Integer.valueOf(extraCode), args, retFlag, Long.valueOf(timeCost), null});
            if (invokeCommon != null) {
                return invokeCommon.booleanValue;
            }
        }

        return false;
    }

    @Override
    public boolean addUninstallStatisticInHost(Context context, int result, String packageName, long versionCode){
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeCommon = interceptable.invokeCommon(38677, this, new Object[]{context, result, packageName, Long.valueOf(versionCode), null});
            if (invokeCommon != null) {
                return invokeCommon.booleanValue;
            }
        }

        return false;
    }
}
