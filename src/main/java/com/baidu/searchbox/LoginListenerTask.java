/*
 * Startup task that registers the launch task manager's login status listener with the account
 * manager.
 */
package com.baidu.searchbox;

import android.content.Context;

import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.titan.runtime.Interceptable;

public class LoginListenerTask implements Runnable {

    // MEMBERS --------------------------------------------------------------------------------
    // Hotfix hook; when set it may take over the methods below.
    public static Interceptable $ic;
    public final LaunchTaskManager taskManager;
    /**
     * Only this context's application context is passed on.
     */
    public final Context context;

    // CTORS ----------------------------------------------------------------------------------
    public LoginListenerTask(LaunchTaskManager launchTaskManager, Context context) {
        this.taskManager = launchTaskManager;
        this.context = context;
    }

    // INTERFACE RUNNABLE ---------------------------------------------------------------------
    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(8182, this) == null) {
            // The account manager comes from the factory using the application context. Each run
            // calls addLoginStatusChangedListener again with whatever getLoginStatusListener
            // returns for the held task manager.
            BoxAccountManagerFactory.getBoxAccountManager(context.getApplicationContext())
                    .addLoginStatusChangedListener(LaunchTaskManager.getLoginStatusListener(taskManager));
        }
    }
}
