/*
 * Handles the server result of a gender change. The loading indicator is dismissed first on every
 * outcome. Code 0 stores the returned profile locally under uid, logs a statistics event, applies
 * a success result and finishes the activity. Codes 1 and 2 and all other codes leave the screen
 * open with a no-network, generic-failure or message toast.
 */
package com.baidu.searchbox.account.userinfo.activity;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.account.userinfo.AccountUserInfoManager;
import com.baidu.searchbox.account.userinfo.model.UserProfile;
import com.baidu.searchbox.clickrank.StatisticsHelper;

public class GenderSaveCallback implements AccountUserInfoManager.UserInfoCallback {
    public final AccountUserGenderActivity activity;
    public final String uid;

    public GenderSaveCallback(AccountUserGenderActivity activity, String uid) {
        this.activity = activity;
        this.uid = uid;
    }

    @Override
    public void onUserInfo(int result, UserProfile info, String msg) {
        AccountUserGenderActivity.dismissLoading(activity);
        if (result == 0) { // 成功
            AccountUserInfoManager.saveUserInfoToDb(uid, info, false);
            StatisticsHelper.onEvent(activity.getApplicationContext(), "018309");
            AccountUserGenderActivity.applyResult(activity, true);
            activity.finish();
        } else if (result == 1) {
            ToastBuilder.makeText(AppContextHolder.getAppContext(),
                R.string.user_info_save_no_network).show();
        } else if (result == 2) {
            ToastBuilder.makeText(AppContextHolder.getAppContext(),
                R.string.user_info_save_failure).show();
        } else {
            // Any code other than 0, 1 and 2 shows msg exactly as the callback received it.
            ToastBuilder.makeText(AppContextHolder.getAppContext(), msg).show();
        }
    }
}
