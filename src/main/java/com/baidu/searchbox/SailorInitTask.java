/*
 * Initializes the BdSailor browser singleton with the application context and a null second
 * argument.
 */
package com.baidu.searchbox;

import com.baidu.browser.sailor.BdSailor;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.titan.runtime.Interceptable;

public class SailorInitTask implements Runnable {
    public static Interceptable $ic;
    public final LaunchTaskManager taskManager;

    public SailorInitTask(LaunchTaskManager launchTaskManager) {
        this.taskManager = launchTaskManager;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(42704, this) == null) {
            // The context comes from AppRuntime rather than a caller, so this task has no
            // constructor context field.
            BdSailor.getInstance().init(AppRuntime.getAppContext(), null);
        }
    }
}
