/*
 * Turns the outcome of a login attempt from the image code verify activity into an activity result
 * and, in most cases, closes the activity. Success returns RESULT_OK, a login type conflict
 * returns 200, a login-protection action returns 100 with extras, and a failure other than a
 * captcha error returns 300. A captcha error instead keeps the screen open with a new captcha and
 * an empty input. The loading indicator shown in onStart is hidden in onFinish.
 */
package com.baidu.android.app.account.activity;

import android.app.Activity;
import android.content.Intent;

import com.baidu.android.common.logging.Log;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.sapi2.callback.LoginCallback;
import com.baidu.sapi2.result.LoginResult;
import com.baidu.searchbox.R;

/**
 * The LoginCallback of the image code activity.
 *
 */
public class ImageCodeLoginCallback extends LoginCallback {

    public final ImageCodeVerifyActivity activity;

    public ImageCodeLoginCallback(ImageCodeVerifyActivity activity) {
        this.activity = activity;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSuccess(LoginResult loginResult) {
        if (ImageCodeVerifyActivity.DEBUG) {
            Log.i("ImageCodeVerifyActivity", "login onSuccess result:"
                    + loginResult);
        }
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCaptchaRequired(LoginResult loginResult) {
        // Only logs; unlike the captcha error in onFailure, it neither refreshes the captcha nor
        // finishes.
        if (ImageCodeVerifyActivity.DEBUG) {
            Log.i("ImageCodeVerifyActivity", "login onCaptchaRequired result:" + loginResult);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onStart() {
        if (ImageCodeVerifyActivity.DEBUG) {
            Log.i("ImageCodeVerifyActivity", "login onStart");
        }
        ImageCodeVerifyActivity.showLoading(activity, R.string.sbaccount_login_loading);
    }

    @Override
    public void onLoginTypeConflict(LoginResult loginResult) {
        if (ImageCodeVerifyActivity.DEBUG) {
            Log.i("ImageCodeVerifyActivity", "login onLoginTypeConflict result:" + loginResult);
        }
        activity.setResult(200);
        activity.finish();
    }

    /**
     * Returns the login protection page title and url to the caller.
     *
     * @param loginResult The login result.
     */
    @Override
    public void onProxyActionRequired(LoginResult loginResult) {
        if (ImageCodeVerifyActivity.DEBUG) {
            Log.i("ImageCodeVerifyActivity", "login onProxyActionRequired result:" + loginResult);
        }
        Intent proxyActionData = new Intent();
        // loginResult and its action are read without a null check, so this path expects both to
        // be present.
        proxyActionData.putExtra("login_protected_title",
                loginResult.action.actionTitle);
        proxyActionData.putExtra("login_protected_url",
                loginResult.action.actionUrl);
        // Result code 100 is the only result in this class that carries an Intent; the other paths
        // set a bare code.
        activity.setResult(100, proxyActionData);
        activity.finish();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onFinish() {
        if (ImageCodeVerifyActivity.DEBUG) {
            Log.i("ImageCodeVerifyActivity", "login onFinish");
        }
        ImageCodeVerifyActivity.hideLoading(activity);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onFailure(LoginResult loginResult) {
        if (ImageCodeVerifyActivity.DEBUG) {
            Log.i("ImageCodeVerifyActivity", "login onFailure result:" + loginResult);
        }
        /**
         * resultCode 10 表示验证码错误，需要弹框提示用户，刷新验证码并清空输入后重新输入
         */
        if (loginResult != null && loginResult.getResultCode() == 10) {
            ToastBuilder.makeText(activity.getApplicationContext(), loginResult.getResultMsg()).show();
            activity.refreshCaptcha();
            ImageCodeVerifyActivity.getCodeInput(activity).setText(null);
        } else {
            // The 300 result is set even when loginResult is null, so the caller gets 300 for
            // every failure other than a captcha error.
            activity.setResult(300);
            if (loginResult != null) {
                ToastBuilder.makeText(activity.getApplicationContext(), loginResult.getResultMsg()).show();
            }
            activity.finish();
        }
    }
}
