/*
 * Checks whether a plugin is installed and schedules its loading on a background task.
 * NuomiPreloadTask reuses the install check, running it again just before loading.
 */
package com.baidu.searchbox.plugins.helper;

import com.baidu.searchbox.aps.base.db.PluginCache;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.BackgroundTaskRunner;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class NuomiPluginManager {
    public static Interceptable $ic = null;

    public static void preloadNuomiHybrid() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(35676, null) == null) {
            // The work runs off the calling thread under this task name, so the method returns
            // before any loading happens.
            BackgroundTaskRunner.post(new NuomiPreloadTask(), "nuomi_hybrid_preload");
        }
    }

    public static boolean isNuomiPluginInstalled() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Installed means the cached install version is zero or more; a negative version counts as
        // not installed.
        return (interceptable == null || (invokeV = interceptable.invokeV(35677, null)) == null) ? PluginCache.getInstance("com.nuomi.dcps.plugin").getInstallVersion(AppContextHolder.getAppContext()) >= 0 : invokeV.booleanValue;
    }
}
