/*
 * Handles the result of saving the signature. It hides the loading view first. On code 0 it stores
 * the profile for uid, logs a statistics event, calls RxBus.unregisterInternal with a new
 * AccountEvent, marks editing finished and closes the activity. Failure codes only show a toast,
 * so the screen stays open.
 */
package com.baidu.searchbox.account.userinfo.activity;

import com.baidu.android.app.event.RxBus;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.account.event.AccountEvent;
import com.baidu.searchbox.account.userinfo.AccountUserInfoManager;
import com.baidu.searchbox.account.userinfo.model.UserProfile;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.clickrank.StatisticsHelper;

public class SignatureSaveCallback implements AccountUserInfoManager.UserInfoCallback {
    public final AccountUserSignatureActivity activity;
    public final String uid;

    public SignatureSaveCallback(AccountUserSignatureActivity activity, String uid) {
        this.activity = activity;
        this.uid = uid;
    }

    @Override
    public void onUserInfo(int resultCode, UserProfile userModel, String resultMessage) {
        AccountUserSignatureActivity.hideLoadingFrom(activity);

        if (resultCode == 0) {
            AccountUserInfoManager.saveUserInfoToDb(uid, userModel, false);
            StatisticsHelper.onEvent(activity.getApplicationContext(), "018310");

            RxBus.unregisterInternal(new AccountEvent());

            // finishEditing is called with true, and only on success, before the activity
            // finishes.
            AccountUserSignatureActivity.finishEditing(activity, true);
            activity.finish();
        } else if (resultCode == 1) {
            ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.user_info_save_no_network)
                    .show();
        } else if (resultCode == 2) {
            ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.user_info_save_failure)
                    .show();
        } else {
            ToastBuilder.makeText(AppContextHolder.getAppContext(), resultMessage)
                    .show();
        }
    }

}
