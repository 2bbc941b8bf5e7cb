/*
 * Callback for the registration code request on the quick-register screen, built per request with
 * the activity and the phone number the code is sent to. onStart and onFinish surround the request
 * by showing and hiding the activity's loading indicator. On success the server message is toasted
 * and SmscodeVerifyActivity is started for result in register mode with the same number. On
 * failure only the message is toasted, and an already registered number opens the activity's
 * phone-exist dialog instead.
 */
package com.baidu.android.app.account.activity;

import android.content.Intent;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.sapi2.callback.GetRegCodeCallback;
import com.baidu.sapi2.result.GetRegCodeResult;
import com.baidu.sapi2.result.SapiResult;
import com.baidu.searchbox.R;

/**
 * 获取注册验证码回调，成功后跳转输入验证码界面
 */
public class QuicklyRegisterRegCodeCallback extends GetRegCodeCallback {
    public final QuicklyRegisterActivity activity;
    public final String phoneNumber;

    public QuicklyRegisterRegCodeCallback(QuicklyRegisterActivity activity, String phoneNumber) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onFailure(SapiResult result) {
        onRegCodeFailure((GetRegCodeResult) result);
    }

    @Override
    public void onSuccess(SapiResult result) {
        onRegCodeSuccess((GetRegCodeResult) result);
    }

    public void onRegCodeSuccess(GetRegCodeResult result) {
        ToastBuilder.makeText(activity.getApplicationContext(), result.getResultMsg()).show();
        Intent intent = new Intent(activity, SmscodeVerifyActivity.class);
        intent.putExtra("mUserPhone", phoneNumber);
        // fromRegister makes the verification screen submit the code through phoneReg rather than
        // dynamicPwdLogin.
        intent.putExtra("fromWhich", "fromRegister");
        activity.startActivityForResult(intent, 3000);
    }

    @Override
    public void onPhoneNumberExist(GetRegCodeResult result) {
        QuicklyRegisterActivity.showPhoneExistDialog(activity);
    }

    public void onRegCodeFailure(GetRegCodeResult result) {
        ToastBuilder.makeText(activity.getApplicationContext(), result.getResultMsg()).show();
    }

    @Override
    public void onStart() {
        QuicklyRegisterActivity.showLoading(activity, R.string.login_activity_register_loading);
    }

    @Override
    public void onFinish() {
        QuicklyRegisterActivity.dismissLoading(activity);
    }
}
