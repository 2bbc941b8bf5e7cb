/*
 * Initializes plugins through the PluginManager2 singleton. MainHandlerPostTask creates it and
 * posts it to the main handler.
 */
package com.baidu.searchbox;

import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.plugins.PluginManager2;
import com.baidu.titan.runtime.Interceptable;

public class PluginPostTask implements Runnable {
    public static Interceptable $ic;
    public final MainHandlerPostTask owner;

    public PluginPostTask(MainHandlerPostTask mainHandlerPostTask) {
        this.owner = mainHandlerPostTask;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(42702, this) == null) {
            // The application context is used twice, once to get the singleton and once for
            // initPlugins, so both see the same process-wide context.
            PluginManager2.getInstance(AppRuntime.getAppContext()).initPlugins(AppRuntime.getAppContext());
        }
    }
}
