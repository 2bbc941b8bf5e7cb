/*
 * Save handler for the username screen. If getExistingUserName returns a non-empty value, the
 * activity simply closes with RESULT_OK. Otherwise it checks the typed name and either shows a
 * toast or hands off to UserInfoSettingActivity.submitUserName.
 */
package com.baidu.android.app.account.activity;

import android.text.TextUtils;
import android.view.View;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.common.util.TextLengthUtil;
import com.baidu.titan.runtime.Interceptable;

public class NameSaveClickListener implements View.OnClickListener {
    // Runtime patch hook; a non-null result from it skips the method body.
    public static Interceptable $ic;
    public final UserInfoSettingActivity activity;

    public NameSaveClickListener(UserInfoSettingActivity userInfoSettingActivity) {
        this.activity = userInfoSettingActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(20822, this, view) != null) {
            return;
        }
        // With an existing name there is nothing to submit, so the input field is not checked at
        // all.
        if (!TextUtils.isEmpty(UserInfoSettingActivity.getExistingUserName(this.activity))) {
            this.activity.setResult(-1);
            this.activity.finish();
            return;
        }
        CharSequence text = UserInfoSettingActivity.getUserNameInput(this.activity).getText();
        // The checks run empty first, then too long, so an empty field always gets the hint toast
        // and never the length toast.
        if (TextUtils.isEmpty(text)) {
            ToastBuilder.makeText(this.activity.getApplicationContext(), R.string.user_info_setting_hint_txt).show();
        } else if (TextLengthUtil.getLength(text.toString()) > 7) {
            ToastBuilder.makeText(this.activity.getApplicationContext(), R.string.user_info_setting_user_name_longer_txt).show();
        } else {
            UserInfoSettingActivity.submitUserName(this.activity);
        }
    }
}
