/*
 * Registers the personal center account manager and syncs it through its singleton.
 */
package com.baidu.searchbox;

import com.baidu.searchbox.personalcenter.PersonalCenterAccountManager;
import com.baidu.titan.runtime.Interceptable;

public class PersonalCenterTask implements Runnable {
    public static Interceptable $ic;
    public final LaunchTaskManager taskManager;

    public PersonalCenterTask(LaunchTaskManager launchTaskManager) {
        this.taskManager = launchTaskManager;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(44745, this) == null) {
            // One call does both steps in the order registerAndSync defines.
            PersonalCenterAccountManager.getInstance().registerAndSync();
        }
    }
}
