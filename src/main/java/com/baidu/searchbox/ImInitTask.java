/*
 * Starts the IM SDK by calling init on the ImSdkManager singleton built from the application
 * context.
 */
package com.baidu.searchbox;

import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.imsdk.ImSdkManager;
import com.baidu.titan.runtime.Interceptable;

public class ImInitTask implements Runnable {
    public static Interceptable $ic;
    public final LaunchTaskManager taskManager;

    public ImInitTask(LaunchTaskManager launchTaskManager) {
        this.taskManager = launchTaskManager;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(42708, this) == null) {
            // The singleton comes from the application context, so init works on process-wide
            // state.
            ImSdkManager.getInstance(AppRuntime.getAppContext()).init();
        }
    }
}
