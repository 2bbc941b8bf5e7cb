/*
 * Sends a PreconnectTask to the UI thread through Utility.runOnUiThread.
 */
package com.baidu.searchbox;

import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

public class UiPostTask implements Runnable {
    public static Interceptable $ic;
    public final LaunchTaskManager taskManager;

    public UiPostTask(LaunchTaskManager launchTaskManager) {
        this.taskManager = launchTaskManager;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(42690, this) == null) {
            // Only the preconnect runs on the UI thread. This wrapper can run on any thread.
            Utility.runOnUiThread(new PreconnectTask(this));
        }
    }
}
