/*
 * Callback for logging in with a phone number and SMS code, created by the submit listener when
 * the screen runs in fromSmsLogin mode. onStart and onFinish show and hide the activity's login
 * loading indicator around the request. Success records a statistics event and finishes the
 * verification screen with RESULT_OK (-1). Failure keeps the screen open and toasts the server
 * message, so the user can retry. Every callback also logs when the activity's DEBUG flag is set.
 */
package com.baidu.android.app.account.activity;

import com.baidu.android.common.logging.Log;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.sapi2.callback.DynamicPwdLoginCallback;
import com.baidu.sapi2.result.DynamicPwdLoginResult;

/**
 * 快速登录
 */
public class SmscodeDynamicPwdLoginCallback extends DynamicPwdLoginCallback {
    public final SmscodeSubmitClickListener owner;

    public SmscodeDynamicPwdLoginCallback(SmscodeSubmitClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(DynamicPwdLoginResult result) {
        if (SmscodeVerifyActivity.DEBUG) {
            Log.i("SmsReceiverActivity", "dynamicPwdLogin onSuccess result:" + result);
        }
        StatisticsHelper.onEvent(owner.activity.getApplicationContext(), "016620");// 快速登录成功
        owner.activity.setResult(-1);
        owner.activity.finish();
    }

    @Override
    public void onFailure(DynamicPwdLoginResult result) {
        if (SmscodeVerifyActivity.DEBUG) {
            Log.i("SmsReceiverActivity", "dynamicPwdLogin onFailure result:" + result);
        }
        // A null result skips the toast, so that failure passes without any message.
        if (result != null) {
            ToastBuilder.makeText(owner.activity.getApplicationContext(), result.getResultMsg()).show();
        }
    }

    @Override
    public void onStart() {
        if (SmscodeVerifyActivity.DEBUG) {
            Log.i("SmsReceiverActivity", "dynamicPwdLogin onStart");
        }
        SmscodeVerifyActivity.showLoginLoading(owner.activity, R.string.sbaccount_smscode_verify);
    }

    @Override
    public void onFinish() {
        if (SmscodeVerifyActivity.DEBUG) {
            Log.i("SmsReceiverActivity", "dynamicPwdLogin onFinish");
        }
        SmscodeVerifyActivity.dismissLoginLoading(owner.activity);
    }
}
