/*
 * Handles a successful password change from the SAPI web view. It shows a toast, logs the user
 * out, returns RESULT_OK and closes ModifyPwdActivity, in that order.
 */
package com.baidu.searchbox.account;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.android.app.account.UserxHelper;
import com.baidu.android.app.account.utils.LogoutParams;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.sapi2.SapiWebView;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;

public class ModifyPwdChangeCallback implements SapiWebView.ChangePwdCallback {
    public final ModifyPwdActivity activity;

    public ModifyPwdChangeCallback(ModifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // The activity's own modifySuccessToast text is used when it is set; a null or empty value
        // falls back to the account_modifypwd_success string.
        if (!TextUtils.isEmpty(activity.modifySuccessToast)) {
            ToastBuilder.makeText(AppContextHolder.getAppContext(), activity.modifySuccessToast)
                    .show();
        } else {
            ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.account_modifypwd_success)
                    .show();
        }
        // The logout is tagged as a native LOGOUT action with source modify_pwd, and it runs
        // before the activity reports RESULT_OK and finishes.
        LogoutParams params = new LogoutParams.Builder().setLogoutSrc(new UserxHelper.UserAccountActionItem(UserxHelper.UserAccountAction.LOGOUT, "native", "modify_pwd")).build();
        activity.mLoginManager.logout(params);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
