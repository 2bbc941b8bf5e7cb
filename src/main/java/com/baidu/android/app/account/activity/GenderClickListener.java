/*
 * Click handler that opens AccountUserGenderActivity for a result. It passes in the activity's
 * current gender value, read through UserInfoSettingActivity's static accessor, so the new screen
 * receives the existing choice.
 */
package com.baidu.android.app.account.activity;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.account.userinfo.activity.AccountUserGenderActivity;
import com.baidu.titan.runtime.Interceptable;

public class GenderClickListener implements View.OnClickListener {
    // Runtime patch hook; a non-null result from it skips the method body.
    public static Interceptable $ic;
    public final UserInfoSettingActivity activity;

    public GenderClickListener(UserInfoSettingActivity userInfoSettingActivity) {
        this.activity = userInfoSettingActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(20830, this, view) != null) {
            return;
        }
        Intent intent = new Intent(this.activity, AccountUserGenderActivity.class);
        intent.putExtra("extra_data_gender_key", UserInfoSettingActivity.getGender(this.activity));
        // The reply reaches this activity's onActivityResult tagged with request code 2002, so
        // that code is how the returned gender is told apart from other results.
        this.activity.startActivityForResult(intent, 2002);
    }
}
