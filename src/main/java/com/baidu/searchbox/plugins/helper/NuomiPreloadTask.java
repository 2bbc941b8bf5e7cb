/*
 * Runnable posted by NuomiPluginManager.preloadNuomiHybrid. It loads the plugin only if the plugin
 * is installed when the task actually runs.
 */
package com.baidu.searchbox.plugins.helper;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.aps.center.activator.TargetActivatorProxy;
import com.baidu.titan.runtime.Interceptable;

public final class NuomiPreloadTask implements Runnable {
    public static Interceptable $ic;

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeV(35679, this) == null) && NuomiPluginManager.isNuomiPluginInstalled()) {
            // Reached only when the install check above passed, because && short-circuits.
            TargetActivatorProxy.loadTargetNoCheck(AppContextHolder.getAppContext(), "com.nuomi.dcps.plugin");
        }
    }
}
