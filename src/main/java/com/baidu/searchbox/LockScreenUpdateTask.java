/*
 * Startup task that migrates lock screen settings. If the lock screen is enabled, it then
 * refreshes the config and starts the lock screen.
 */
package com.baidu.searchbox;

import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.lockscreen.LockScreenPrefs;
import com.baidu.searchbox.lockscreen.config.ConfigSync;
import com.baidu.searchbox.lockscreen.data.LockScreenManager;
import com.baidu.titan.runtime.Interceptable;

public class LockScreenUpdateTask implements Runnable {
    // Hotfix hook; when set it may take over the methods below.
    public static Interceptable $ic;
    public final LaunchTaskManager taskManager;

    public LockScreenUpdateTask(LaunchTaskManager launchTaskManager) {
        this.taskManager = launchTaskManager;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(8170, this) == null) {
            // Migration runs on every call, before the enabled check.
            LockScreenPrefs.migrateConfig();
            if (LockScreenPrefs.isLockScreenEnabled(AppRuntime.getAppContext())) {
                // The config is updated before the lock screen starts. When the lock screen is
                // disabled, neither happens.
                ConfigSync.update();
                LockScreenManager.startLockScreen(AppRuntime.getAppContext());
            }
        }
    }
}
