package com.baidu.searchbox.account.userinfo.activity;

import android.text.TextUtils;

import com.baidu.searchbox.R;

public class UserInfoRefreshRunnable implements Runnable {
    public final AccountUserInfoEditActivity activity;

    public UserInfoRefreshRunnable(AccountUserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Each empty age, horoscope, gender or city field shows this shared choose prompt instead
        // of staying blank.
        String defaultText = activity.getResources().getString(R.string.user_info_setting_choose_text);
        if (TextUtils.isEmpty(AccountUserInfoEditActivity.getAgeText(activity))) {
            AccountUserInfoEditActivity.getAgeContent(activity).setText(defaultText);
        } else {
            AccountUserInfoEditActivity.getAgeContent(activity).setText(AccountUserInfoEditActivity.getAgeText(activity));
        }

        if (TextUtils.isEmpty(AccountUserInfoEditActivity.getHoroscopeText(activity))) {
            AccountUserInfoEditActivity.getHoroscopeContent(activity).setText(defaultText);
        } else {
            AccountUserInfoEditActivity.getHoroscopeContent(activity).setText(AccountUserInfoEditActivity.getHoroscopeText(activity));
        }

        if (TextUtils.isEmpty(AccountUserInfoEditActivity.getGenderText(activity))) {
            AccountUserInfoEditActivity.getGenderContent(activity).setText(defaultText);
        } else {
            AccountUserInfoEditActivity.getGenderContent(activity).setText(AccountUserInfoEditActivity.getGenderText(activity));
        }

        if (TextUtils.isEmpty(AccountUserInfoEditActivity.getCityText(activity))) {
            AccountUserInfoEditActivity.getCityContent(activity).setText(defaultText);
        } else {
            AccountUserInfoEditActivity.getCityContent(activity).setText(AccountUserInfoEditActivity.getCityText(activity));
        }

        // The signature gets no placeholder: it is set as-is, even when empty.
        AccountUserInfoEditActivity.getSignatureContent(activity).setText(AccountUserInfoEditActivity.getSignature(activity));
    }
}
