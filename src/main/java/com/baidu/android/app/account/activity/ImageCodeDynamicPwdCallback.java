/*
 * Handles the result of requesting a dynamic password for the image code verify activity,
 * branching on the activity's verify type. Success either reports the sent password back to the
 * activity or closes it. Failure shows the server message, and a captcha error also refreshes the
 * captcha and clears the typed code so the user can retry. Start, finish and captcha-required
 * notifications only log when DEBUG is on.
 */
package com.baidu.android.app.account.activity;

import com.baidu.android.common.logging.Log;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.sapi2.callback.GetDynamicPwdCallback;
import com.baidu.sapi2.result.GetDynamicPwdResult;

/**
 * The GetDynamicPwdCallback of the image code activity.
 *
 */
public class ImageCodeDynamicPwdCallback extends GetDynamicPwdCallback {
    public final ImageCodeVerifyActivity activity;

    public ImageCodeDynamicPwdCallback(ImageCodeVerifyActivity activity) {
        this.activity = activity;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSuccess(GetDynamicPwdResult result) {
        if (ImageCodeVerifyActivity.DEBUG) {
            Log.i("ImageCodeVerifyActivity", "getDynamicPwd onSuccess result:"
                    + result);
        }
        // Type 2 hands off to onDynamicPwdSent and keeps the activity open, type 3 closes it, and
        // any other type leaves the activity as it is.
        if (ImageCodeVerifyActivity.getVerifyType(activity)
                == 2) {
            ImageCodeVerifyActivity.onDynamicPwdSent(activity);
        } else if (ImageCodeVerifyActivity.getVerifyType(activity)
                == 3) {
            activity.finish();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onFailure(GetDynamicPwdResult result) {
        if (ImageCodeVerifyActivity.DEBUG) {
            Log.i("ImageCodeVerifyActivity", "getDynamicPwd onFailure result:"
                    + result);
        }
        /**
         * resultCode 10 表示验证码错误，需要弹框提示用户，刷新验证码并清空输入后重新输入
         */
        if (result != null && result.getResultCode() == 10) {
            ToastBuilder.makeText(activity.getApplicationContext(), result.getResultMsg()).show();
            activity.refreshCaptcha();
            // The field is cleared because the typed code was for the image that has just been
            // replaced.
            ImageCodeVerifyActivity.getCodeInput(activity).setText(null);
        } else {
            if (result != null) {
                ToastBuilder.makeText(activity.getApplicationContext(), result.getResultMsg()).show();
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onStart() {
        if (ImageCodeVerifyActivity.DEBUG) {
            Log.i("ImageCodeVerifyActivity", "getDynamicPwd onStart ");
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onFinish() {
        if (ImageCodeVerifyActivity.DEBUG) {
            Log.i("ImageCodeVerifyActivity", "getDynamicPwd onFinish ");
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCaptchaRequired(GetDynamicPwdResult result) {
        if (ImageCodeVerifyActivity.DEBUG) {
            Log.i("ImageCodeVerifyActivity", "getDynamicPwd onFinish ");
        }
    }
}
