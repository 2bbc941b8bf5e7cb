/*
 * Restores the saved login session at startup. It first calls BnerSdkAPI.stackOnCreateActivity,
 * then reads the stored session under a fixed key and gives it to BdussManager if one exists.
 */
package com.baidu.searchbox;

import android.text.TextUtils;

import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.searchbox.account.session.BdussManager;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.titan.runtime.Interceptable;
import com.brimerio.bner.BnerSdkAPI;

public class SessionRestoreTask implements Runnable {
    public static Interceptable $ic;
    public final LaunchTaskManager taskManager;

    public SessionRestoreTask(LaunchTaskManager launchTaskManager) {
        this.taskManager = launchTaskManager;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(42710, this) == null) {
            // This runs before the session lookup, whether or not a session is found.
            BnerSdkAPI.stackOnCreateActivity();
            BdussManager bdussManager = BdussManager.getInstance();
            String session = BoxAccountManagerFactory.getBoxAccountManager(AppRuntime.getAppContext()).getSession("BoxAccount_bduss");
            // A null or empty session leaves BdussManager as it was. It is not cleared or
            // overwritten with an empty value.
            if (!TextUtils.isEmpty(session)) {
                bdussManager.setBduss(session);
            }
        }
    }
}
