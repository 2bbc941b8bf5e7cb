/*
 * Copies the edit screen's cached profile texts into their views. Age, horoscope, gender and city
 * each fall back to the shared choose-text resource when empty, so an unset field reads as a
 * prompt instead of blank.
 */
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
        // The default string is looked up once and reused for all four fields.
        String defaultText = activity.getResources().getString(R.string.user_info_setting_choose_text);
        if (TextUtils.isEmpty(activity.mAgeText)) {
            activity.ageContent.setText(defaultText);
        } else {
            activity.ageContent.setText(activity.mAgeText);
        }

        if (TextUtils.isEmpty(activity.mHoroscopeText)) {
            activity.horoscopeContent.setText(defaultText);
        } else {
            activity.horoscopeContent.setText(activity.mHoroscopeText);
        }

        if (TextUtils.isEmpty(activity.mGenderText)) {
            activity.genderContent.setText(defaultText);
        } else {
            activity.genderContent.setText(activity.mGenderText);
        }

        if (TextUtils.isEmpty(activity.mCityText)) {
            activity.cityContent.setText(defaultText);
        } else {
            activity.cityContent.setText(activity.mCityText);
        }

        // Signature has no fallback and is set as-is, so an empty value leaves the view empty.
        activity.signatureContent.setText(activity.mSignatureText);
    }
}
