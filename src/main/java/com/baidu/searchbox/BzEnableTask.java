/*
 * Turns BackgroundTaskRunner on when run, passing true to its static setEnabled.
 */
package com.baidu.searchbox;

import com.baidu.titan.runtime.Interceptable;

public class BzEnableTask implements Runnable {
    public static Interceptable $ic;
    public final LaunchTaskManager taskManager;

    public BzEnableTask(LaunchTaskManager launchTaskManager) {
        this.taskManager = launchTaskManager;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(44728, this) == null) {
            // Enabling is global, not per task, so every later BackgroundTaskRunner user sees it.
            BackgroundTaskRunner.setEnabled(true);
        }
    }
}
