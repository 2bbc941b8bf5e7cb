/*
 * Starts plugin initialization from the application context and passes a PluginInitCallback that
 * logs progress and refreshes plugin network data when done.
 */
package com.baidu.searchbox;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.aps.center.init.manager.PluginInitManager;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.titan.runtime.Interceptable;

public class PluginListUpdateTask implements Runnable {
    public static Interceptable $ic;
    public final LaunchTaskManager taskManager;

    public PluginListUpdateTask(LaunchTaskManager launchTaskManager) {
        this.taskManager = launchTaskManager;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(44730, this) == null) {
            if (LaunchTaskManager.DEBUG) {
                Log.d("LaunchTaskManager", "asyncUpdatePluginList");
            }
            // doInit receives a fresh callback on every run. The follow-up network update happens
            // in that callback's onFinish, not here.
            PluginInitManager.getInstance(AppRuntime.getAppContext()).doInit(new PluginInitCallback(this));
        }
    }
}
