/*
 * Initializes DeviceCapability with the application context from AppRuntime.
 */
package com.baidu.searchbox;

import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.util.DeviceCapability;
import com.baidu.titan.runtime.Interceptable;

public class DeviceCapabilityInitTask implements Runnable {
    public static Interceptable $ic;
    public final LaunchTaskManager taskManager;

    public DeviceCapabilityInitTask(LaunchTaskManager launchTaskManager) {
        this.taskManager = launchTaskManager;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(42698, this) == null) {
            // This uses the process-wide application context, not an activity context, so the work
            // is not tied to any screen.
            DeviceCapability.init(AppRuntime.getAppContext());
        }
    }
}
