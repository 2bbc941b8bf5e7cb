/*
 * Runnable that opens the soft keyboard on UserInfoSettingActivity's username input field when
 * run.
 */
package com.baidu.android.app.account.activity;

import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

public class ShowInputMethodTask implements Runnable {
    // Runtime patch hook; a non-null result from it skips the method body.
    public static Interceptable $ic;
    public final UserInfoSettingActivity activity;

    public ShowInputMethodTask(UserInfoSettingActivity userInfoSettingActivity) {
        this.activity = userInfoSettingActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(20814, this) != null) {
            return;
        }
        // The input field is fetched when the task runs, not when it is built, so it is whatever
        // view the activity holds at execution time.
        Utility.showInputMethod(this.activity, UserInfoSettingActivity.getUserNameInput(this.activity));
    }
}
