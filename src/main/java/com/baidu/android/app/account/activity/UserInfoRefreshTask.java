/*
 * Runnable that copies UserInfoSettingActivity's current nickname, gender and signature texts into
 * their display views through the activity's static accessors.
 */
package com.baidu.android.app.account.activity;

import com.baidu.titan.runtime.Interceptable;

public class UserInfoRefreshTask implements Runnable {
    // Runtime patch hook; a non-null result from it skips the method body.
    public static Interceptable $ic;
    public final UserInfoSettingActivity activity;

    public UserInfoRefreshTask(UserInfoSettingActivity userInfoSettingActivity) {
        this.activity = userInfoSettingActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(20816, this) != null) {
            return;
        }
        // Each text is read when the task runs, so running it after the data changes shows the
        // latest values. Because setText touches views, it has to run on the UI thread.
        UserInfoSettingActivity.getNicknameView(this.activity).setText(UserInfoSettingActivity.getNicknameText(this.activity));
        UserInfoSettingActivity.getGenderView(this.activity).setText(UserInfoSettingActivity.getGenderText(this.activity));
        UserInfoSettingActivity.getSignatureView(this.activity).setText(UserInfoSettingActivity.getSignatureText(this.activity));
    }
}
