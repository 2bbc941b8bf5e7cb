/*
 * Defers plugin setup to the main thread by posting a PluginPostTask to the shared main Handler.
 */
package com.baidu.searchbox;

import com.baidu.titan.runtime.Interceptable;

public class MainHandlerPostTask implements Runnable {
    public static Interceptable $ic;
    public final LaunchTaskManager taskManager;

    public MainHandlerPostTask(LaunchTaskManager launchTaskManager) {
        this.taskManager = launchTaskManager;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(42700, this) == null) {
            // This posts rather than runs, so run() returns before plugins are initialized.
            // PluginPostTask runs later on the handler's thread.
            AppContextHolder.getMainHandler().post(new PluginPostTask(this));
        }
    }
}
