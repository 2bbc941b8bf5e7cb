/*
 * Moves SapiCache setup onto the UI thread by wrapping it in a SapiCacheInitTask given to
 * Utility.runOnUiThread.
 */
package com.baidu.searchbox;

import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

public class SapiInitUiTask implements Runnable {
    public static Interceptable $ic;
    public final LaunchTaskManager taskManager;

    public SapiInitUiTask(LaunchTaskManager launchTaskManager) {
        this.taskManager = launchTaskManager;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(42712, this) == null) {
            // This task itself may run off the UI thread. Only the cache init it wraps is sent to
            // the UI thread.
            Utility.runOnUiThread(new SapiCacheInitTask(this));
        }
    }
}
