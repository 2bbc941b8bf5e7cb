/*
 * Click handler that ignores the clicked view and calls UserInfoSettingActivity.onProfileItemClick
 * for its activity. NicknameClickListener does exactly the same, so any view carrying either
 * listener behaves identically.
 */
package com.baidu.android.app.account.activity;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class AvatarClickListener implements View.OnClickListener {
    // Runtime patch hook; a non-null result from it skips the method body.
    public static Interceptable $ic;
    /**
     * The activity instance that the static handler acts on.
     */
    public final UserInfoSettingActivity activity;

    public AvatarClickListener(UserInfoSettingActivity userInfoSettingActivity) {
        this.activity = userInfoSettingActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(20826, this, view) != null) {
            return;
        }
        UserInfoSettingActivity.onProfileItemClick(this.activity);
    }
}
