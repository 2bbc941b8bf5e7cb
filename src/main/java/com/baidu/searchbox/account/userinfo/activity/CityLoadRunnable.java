/*
 * Loads the stored city for uid into the QR code screen's mCityText, then asks the activity to
 * refresh its UI.
 */
package com.baidu.searchbox.account.userinfo.activity;

import android.text.TextUtils;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.database.AccountUserInfoControl;

public class CityLoadRunnable implements Runnable {
    public final UserQrcodeActivity activity;
    public final String uid;

    public CityLoadRunnable(UserQrcodeActivity activity, String uid) {
        this.activity = activity;
        this.uid = uid;
    }

    @Override
    public void run() {
        AccountUserInfoControl.UserInfoData data = AccountUserInfoControl.getInstance(AppContextHolder.getAppContext()).getUserInfo(uid);
        // When no record exists, mCityText keeps its previous value, but the refresh below still
        // runs.
        if (data != null) {
            activity.mCityText = data.mCity;
            if (!TextUtils.isEmpty(activity.mCityText)) {
                // Hyphens become spaces for display; for example "A-B" becomes "A B".
                activity.mCityText = activity.mCityText.replace("-", " ");
            }
        }
        activity.runOnUiThreadRefresh();
    }
}
