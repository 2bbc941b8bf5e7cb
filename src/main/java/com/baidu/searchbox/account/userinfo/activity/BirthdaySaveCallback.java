/*
 * Receives the result of saving the birthday and either closes the editor with a success result or
 * leaves it open with a toast. The result code picks the branch: 0 is success, 1 and 2 show fixed
 * messages, and anything else shows the msg passed in.
 */
package com.baidu.searchbox.account.userinfo.activity;

import android.app.Activity;
import android.content.Intent;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.account.userinfo.AccountUserInfoManager;
import com.baidu.searchbox.account.userinfo.model.UserProfile;
import com.baidu.searchbox.clickrank.StatisticsHelper;

public class BirthdaySaveCallback implements AccountUserInfoManager.UserInfoCallback {
    public final AccountBirthdayEditActivity activity;
    public final String uid;

    public BirthdaySaveCallback(AccountBirthdayEditActivity activity, String uid) {
        this.activity = activity;
        this.uid = uid;
    }

    @Override
    public void onUserInfo(int result, UserProfile profile, String msg) {
        // The loading indicator is hidden first, so it goes away on every outcome, including
        // failures.
        AccountBirthdayEditActivity.hideLoading(activity);
        if (result == 0) {
            // On success the returned profile is stored locally under uid before the activity
            // returns RESULT_OK with a true flag extra to its caller and finishes.
            AccountUserInfoManager.saveUserInfoToDb(uid, profile, false);
            StatisticsHelper.onEvent(activity.getApplicationContext(), "018311");
            Intent intent = new Intent();
            intent.putExtra("extra_need_growth_event_key", true);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else if (result == 1) {
            ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.user_info_save_no_network).show();
        } else if (result == 2) {
            ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.user_info_save_failure).show();
        } else {
            ToastBuilder.makeText(AppContextHolder.getAppContext(), msg).show();
        }
    }
}
