/*
 * Startup task that runs the sync check of the account sync singleton, obtained with the
 * application context.
 */
package com.baidu.searchbox;

import com.baidu.android.app.account.BoxSapiAccountSync;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.titan.runtime.Interceptable;

public class SapiSyncCheckTask implements Runnable {

    // MEMBERS --------------------------------------------------------------------------------
    // Hotfix hook; when set it may take over the methods below.
    public static Interceptable $ic;
    /**
     * Held but not read by run().
     */
    public final LaunchTaskManager taskManager;

    // CTORS ----------------------------------------------------------------------------------
    public SapiSyncCheckTask(LaunchTaskManager launchTaskManager) {
        this.taskManager = launchTaskManager;
    }

    // INTERFACE RUNNABLE ---------------------------------------------------------------------
    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(8184, this) == null) {
            // The singleton is fetched with the application runtime's context, not with the task
            // manager.
            BoxSapiAccountSync.getInstance(AppRuntime.getAppContext()).syncCheck();
        }
    }
}
