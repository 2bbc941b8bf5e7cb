/*
 * Loads the cached profile for one uid through AccountUserInfoControl and copies age, horoscope,
 * signature and city into the activity's text fields. When no record exists, every field keeps its
 * previous value.
 */
package com.baidu.searchbox.account.userinfo.activity;

import android.text.TextUtils;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.database.AccountUserInfoControl;

public class LoadLocalUserInfoRunnable implements Runnable {

    public final String uid;
    public final AccountUserInfoWebActivity activity;

    public LoadLocalUserInfoRunnable(AccountUserInfoWebActivity act, String id) {
        this.activity = act;
        this.uid = id;
    }

    @Override
    public void run() {
        AccountUserInfoControl.UserInfoData data = AccountUserInfoControl.getInstance(
                AppContextHolder.getAppContext()).getUserInfo(uid);
        if (data != null) {
            // An age of -1 is treated as absent: mAgeText becomes null rather than the text "-1".
            if (data.mAge != -1) {
                activity.mAgeText = String.valueOf(data.mAge);
            } else {
                activity.mAgeText = null;
            }

            activity.mHoroscopeText = data.mHoroscope;

            activity.mSignatureText = data.mSignature;

            activity.mCityText = data.mCity;

            if (!TextUtils.isEmpty(activity.mCityText)) {
                // Hyphens become spaces, so a stored city "X-Y" shows as "X Y"; null or empty
                // values skip replace.
                activity.mCityText = activity.mCityText.replace("-", " ");
            }
        }
    }
}
