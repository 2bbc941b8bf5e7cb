/*
 * Starts the push service through the PushServiceManager singleton built from the application
 * context.
 */
package com.baidu.searchbox;

import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.push.PushServiceManager;
import com.baidu.titan.runtime.Interceptable;

public class PushInitTask implements Runnable {
    public static Interceptable $ic;
    public final LaunchTaskManager taskManager;

    public PushInitTask(LaunchTaskManager launchTaskManager) {
        this.taskManager = launchTaskManager;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(42706, this) == null) {
            // The start goes through the process-wide singleton, so the service is not tied to an
            // activity context.
            PushServiceManager.getInstance(AppRuntime.getAppContext()).startPushService();
        }
    }
}
