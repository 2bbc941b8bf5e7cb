package com.baidu.searchbox.account.userinfo.activity;

import android.text.TextUtils;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.database.AccountUserInfoControl;

/**
 * Runs off the UI thread: reads the city of uid's locally stored profile into the QR code page
 * (a '-' between province and city shown as a space, nothing stored leaves no city) and hands the
 * page back to the UI thread to show it.
 */
public class ShowUserInfoTask implements Runnable {

    public final UserQrcodeActivity activity;
    public final String uid;

    public ShowUserInfoTask(UserQrcodeActivity activity, String uid) {
        this.activity = activity;
        this.uid = uid;
    }

    @Override
    public void run() {
        AccountUserInfoControl.UserInfoData data = AccountUserInfoControl.getInstance(
                AppContextHolder.getAppContext()).getUserInfo(uid);
        activity.mCityText = data != null ? data.mCity : null;
        if (!TextUtils.isEmpty(activity.mCityText)) {
            activity.mCityText = activity.mCityText.replace("-", " ");
        }
        activity.runOnUiThreadRefresh();
    }
}
