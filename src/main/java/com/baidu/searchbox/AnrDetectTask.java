/*
 * Starts crash handling from the application context. Block detection starts only when a config
 * switch is on, and native crash setup runs every time.
 */
package com.baidu.searchbox;

import com.baidu.disasterrecovery.DisasterRecoveryManager;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.titan.runtime.Interceptable;

public class AnrDetectTask implements Runnable {
    public static Interceptable $ic;
    public final LaunchTaskManager taskManager;

    public AnrDetectTask(LaunchTaskManager launchTaskManager) {
        this.taskManager = launchTaskManager;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(44776, this) == null) {
            // The switch defaults to false, so if it is unset, startBlockCanary is not called.
            // Native crash setup still runs below.
            if (AppConfig.getInstance().getSwitch("anr_detect_switch", false)) {
                DisasterRecoveryManager.getInstance(AppRuntime.getAppContext()).startBlockCanary();
            }
            DisasterRecoveryManager.getInstance(AppRuntime.getAppContext()).initNativeCrash();
        }
    }
}
