/*
 * Drives the login proxy screen through one login request. A loading dialog is shown on start and
 * dismissed on finish. Success returns RESULT_OK and closes the screen, and failure shows the
 * server message in a toast and also closes the screen.
 */
package com.baidu.android.app.account.activity;

import android.app.Activity;

import com.baidu.android.common.logging.Log;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.sapi2.callback.SapiCallback;
import com.baidu.sapi2.result.LoginResult;
import com.baidu.sapi2.result.SapiResult;
import com.baidu.searchbox.R;

public class LoginProxyCallback implements SapiCallback {
    public final LoginProxyActivity loginActivity;

    public LoginProxyCallback(LoginProxyActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    public void handleSuccess(LoginResult result) {
        // Logging happens only when the activity's DEBUG flag is on.
        if (LoginProxyActivity.DEBUG) {
            Log.i("LoginProxyActivity", "OnSuccess result code:" + result.getResultCode() +
                    "msg:" + result.getResultMsg());
        }
        loginActivity.setResult(Activity.RESULT_OK);
        loginActivity.finish();
    }

    public void handleFailure(LoginResult result) {
        if (LoginProxyActivity.DEBUG) {
            Log.i("LoginProxyActivity", "onFailure result code:" + result.getResultCode() +
                    "msg:" + result.getResultMsg());
        }
        // This path sets no result of its own before closing, unlike the success path.
        ToastBuilder.makeText(loginActivity.getApplicationContext(), result.getResultMsg()).show();
        loginActivity.finish();
    }

    @Override
    public void onStart() {
        LoginProxyActivity.showLoadingDialog(loginActivity, R.string.sbaccount_login_loading);
    }

    @Override
    public void onFinish() {
        LoginProxyActivity.dismissLoadingDialog(loginActivity);
    }

    @Override
    public void onSuccess(SapiResult sapiResult) {
        // The cast assumes the request reports a LoginResult; any other SapiResult subtype throws
        // ClassCastException here.
        handleSuccess((LoginResult) sapiResult);
    }

    @Override
    public void onFailure(SapiResult sapiResult) {
        handleFailure((LoginResult) sapiResult);
    }

}
