/*
 * Startup task that initializes the Wi-Fi plugin manager. The held task manager is not read by
 * run().
 */
package com.baidu.searchbox;

import com.baidu.searchbox.plugins.helper.WifiPluginManager;
import com.baidu.titan.runtime.Interceptable;

public class PluginInitTask implements Runnable {
    // Hotfix hook; when set it may take over the methods below.
    public static Interceptable $ic;
    public final LaunchTaskManager taskManager;

    public PluginInitTask(LaunchTaskManager launchTaskManager) {
        this.taskManager = launchTaskManager;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(8172, this) == null) {
            WifiPluginManager.init();
        }
    }
}
