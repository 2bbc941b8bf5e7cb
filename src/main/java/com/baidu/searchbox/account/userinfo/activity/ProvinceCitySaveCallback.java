/*
 * Handles the result of saving the user's city. It first hides the loading view, so every outcome
 * clears it. On code 0 it stores the returned profile for uid, logs a statistics event tagged with
 * sourceTag, and finishes with RESULT_OK. Any other code shows a toast and leaves the screen open.
 */
package com.baidu.searchbox.account.userinfo.activity;

import android.app.Activity;
import android.content.Intent;

import com.baidu.searchbox.R;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.account.userinfo.AccountUserInfoManager;
import com.baidu.searchbox.account.userinfo.model.UserProfile;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.android.ext.widget.toast.ToastBuilder;

public class ProvinceCitySaveCallback implements AccountUserInfoManager.UserInfoCallback {
    public final ProvinceCityActivity activity;
    public final String uid;
    public final String sourceTag;

    public ProvinceCitySaveCallback(ProvinceCityActivity activity, String uid, String sourceTag) {
        this.activity = activity;
        this.uid = uid;
        this.sourceTag = sourceTag;
    }

    @Override
    public void onUserInfo(int resultCode, UserProfile userModel, String resultMessage) {
        ProvinceCityActivity.hideLoadingFrom(activity);

        if (resultCode == 0) {
            AccountUserInfoManager.saveUserInfoToDb(uid, userModel, false);
            StatisticsHelper.onEvent(activity.getApplicationContext(), "018316", sourceTag);

            Intent data = new Intent();
            // The caller receives this boolean extra, set to true, together with the OK result.
            data.putExtra("extra_need_growth_event_key", true);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        } else if (resultCode == 1) {
            ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.user_info_save_no_network)
                    .show();
        } else if (resultCode == 2) {
            ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.user_info_save_failure)
                    .show();
        } else {
            ToastBuilder
                    .makeText(AppContextHolder.getAppContext(), resultMessage)
                    .show();
        }
    }

}
