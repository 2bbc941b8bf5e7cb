/*
 * Loads the account user info through the AccountUserInfoSync singleton.
 */
package com.baidu.searchbox;

import com.baidu.searchbox.account.userinfo.AccountUserInfoSync;
import com.baidu.titan.runtime.Interceptable;

public class UserInfoTask implements Runnable {
    public static Interceptable $ic;
    public final LaunchTaskManager taskManager;

    public UserInfoTask(LaunchTaskManager launchTaskManager) {
        this.taskManager = launchTaskManager;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(44743, this) == null) {
            // This is a single call with no arguments. Any login or session checks happen inside
            // loadUserInfo.
            AccountUserInfoSync.getInstance().loadUserInfo();
        }
    }
}
