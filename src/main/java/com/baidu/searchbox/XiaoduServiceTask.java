/*
 * Launches the Xiaodu service at app start, but only if the plugin cache reports the plugin as
 * installed. Debug builds log the attempt first.
 */
package com.baidu.searchbox;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.aps.base.db.PluginCache;
import com.baidu.searchbox.plugins.helper.PluginLauncher;
import com.baidu.titan.runtime.Interceptable;

public class XiaoduServiceTask implements Runnable {
    public static Interceptable $ic;
    public final LaunchTaskManager taskManager;

    public XiaoduServiceTask(LaunchTaskManager launchTaskManager) {
        this.taskManager = launchTaskManager;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(45845, this) == null) {
            if (LaunchTaskManager.DEBUG) {
                Log.d("LaunchTaskManager", "Active Xiaodu Service From APP Start");
            }
            // The service launches only when the recorded install version is above zero. For
            // example, a version of 0 skips the launch.
            if (PluginCache.getInstance("com.baidu.robot").getInstallVersion(AppContextHolder.getAppContext()) > 0) {
                PluginLauncher.launchXiaoduService();
            }
        }
    }
}
