/*
 * Click handler that forwards any click to UserInfoSettingActivity.onUserInfoSettingClick for its
 * activity; the clicked view is not passed on.
 */
package com.baidu.android.app.account.activity;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class UserInfoSettingClickListener implements View.OnClickListener {
    // Runtime patch hook; a non-null result from it skips the method body.
    public static Interceptable $ic;
    public final UserInfoSettingActivity activity;

    public UserInfoSettingClickListener(UserInfoSettingActivity userInfoSettingActivity) {
        this.activity = userInfoSettingActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(20820, this, view) != null) {
            return;
        }
        // Unlike AvatarClickListener and NicknameClickListener, which call onProfileItemClick,
        // this goes to a separate static entry point.
        UserInfoSettingActivity.onUserInfoSettingClick(this.activity);
    }
}
