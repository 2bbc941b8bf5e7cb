/*
 * Callback for re-requesting a login code from the resend button in fromSmsLogin mode. The click
 * has already restarted the countdown, so success, start and finish only log when DEBUG is set.
 * Failure toasts the server message when a result is present. A captcha demand is passed to the
 * activity's onCaptchaRequired.
 */
package com.baidu.android.app.account.activity;

import com.baidu.android.common.logging.Log;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.sapi2.callback.GetDynamicPwdCallback;
import com.baidu.sapi2.result.GetDynamicPwdResult;

/*
 * getDynamicPwd() 回调
 */
public class SmscodeResendDynamicPwdCallback extends GetDynamicPwdCallback {
    public final SmscodeResendClickListener owner;

    public SmscodeResendDynamicPwdCallback(SmscodeResendClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(GetDynamicPwdResult result) {
        if (SmscodeVerifyActivity.DEBUG) {
            Log.i("SmsReceiverActivity", "getDynamicPwd onSuccess result:" + result);
        }
    }

    @Override
    public void onFailure(GetDynamicPwdResult result) {
        if (SmscodeVerifyActivity.DEBUG) {
            Log.i("SmsReceiverActivity", "getDynamicPwd onFailure result:" + result);
        }
        if (result != null) {
            ToastBuilder.makeText(owner.activity.getApplicationContext(), result.getResultMsg()).show();
        }
    }

    @Override
    public void onStart() {
        if (SmscodeVerifyActivity.DEBUG) {
            Log.i("SmsReceiverActivity", "getDynamicPwd onStart ");
        }
    }

    @Override
    public void onFinish() {
        if (SmscodeVerifyActivity.DEBUG) {
            Log.i("SmsReceiverActivity", "getDynamicPwd onFinish ");
        }
    }

    @Override
    public void onCaptchaRequired(GetDynamicPwdResult result) {
        if (SmscodeVerifyActivity.DEBUG) {
            Log.i("SmsReceiverActivity", "getDynamicPwd onFinish ");
        }
        // The activity is reached through the owning resend listener, which holds the verification
        // screen.
        SmscodeVerifyActivity.onCaptchaRequired(owner.activity);
    }
}
