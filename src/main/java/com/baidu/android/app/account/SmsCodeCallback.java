/*
 * Callback for a request that sends an SMS dynamic password to the given phone number. It shows a
 * loading view while the request runs and toasts the server message on success or failure. On
 * success it also opens the SMS code verification screen. When a captcha is required, it asks the
 * activity to show a captcha dialog instead.
 */
package com.baidu.android.app.account;

import android.content.Intent;

import com.baidu.android.app.account.activity.SmscodeVerifyActivity;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.sapi2.callback.GetDynamicPwdCallback;
import com.baidu.sapi2.result.GetDynamicPwdResult;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;

public class SmsCodeCallback extends GetDynamicPwdCallback {

    public final BoxLoginActivity activity;

    public final String userPhone;

    public SmsCodeCallback(BoxLoginActivity activity, String userPhone) {
        this.activity = activity;
        this.userPhone = userPhone;
    }

    @Override
    public void onStart() {
        activity.showLoadingView(R.string.sbaccount_login_getsmscode);
    }

    @Override
    public void onFinish() {
        activity.hideLoadingView();
    }

    @Override
    public void onSuccess(GetDynamicPwdResult result) {
        ToastBuilder.makeText(AppContextHolder.getAppContext(), result.getResultMsg()).show(true);
        // The phone number and source tag go along as extras, and the result returns to the
        // activity with request code 1003.
        Intent intent = new Intent(activity, SmscodeVerifyActivity.class);
        intent.putExtra("mUserPhone", userPhone);
        intent.putExtra("fromWhich", "fromSmsLogin");
        activity.startActivityForResult(intent, 1003);
    }

    @Override
    public void onFailure(GetDynamicPwdResult result) {
        ToastBuilder.makeText(AppContextHolder.getAppContext(), result.getResultMsg()).show(true);
    }

    @Override
    public void onCaptchaRequired(GetDynamicPwdResult result) {
        // Passes null and 2 to showCaptchaDialog; no toast is shown in this case.
        BoxLoginActivity.showCaptchaDialog(activity, null, 2);
    }
}
