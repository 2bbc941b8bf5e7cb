/*
 * Finishes the sign-on flow after user info has been fetched for the new session. A successful
 * fetch with a non-null result posts a login result event on the bus and closes the activity. An
 * expired bduss or a failed fetch sets result code 1002 and closes it. The callback reaches the
 * activity through the authorization listener that created it.
 */
package com.baidu.android.app.account.activity;

import android.app.Activity;

import com.baidu.android.app.account.event.LoginResultEvent;
import com.baidu.android.app.event.RxBus;
import com.baidu.android.common.logging.Log;
import com.baidu.sapi2.callback.GetUserInfoCallback;
import com.baidu.sapi2.result.GetUserInfoResult;

public class SsoUserInfoCallback extends GetUserInfoCallback {

    public final SsoLoginAuthListener authListener;

    public SsoUserInfoCallback(final SsoLoginAuthListener authListener) {
        super();
        this.authListener = authListener;
    }

    @Override
    public void onStart() {
        if (WXSsoLoginActivity.DEBUG) {
            Log.i("WXSsoLoginActivity", "onStart ");
        }
    }

    @Override
    public void onFinish() {
        if (WXSsoLoginActivity.DEBUG) {
            Log.i("WXSsoLoginActivity", "onFinish ");
        }

    }

    @Override
    public void onBdussExpired(GetUserInfoResult userInfo) {
        if (WXSsoLoginActivity.DEBUG) {
            Log.i("WXSsoLoginActivity", "onBdussExpired userInfo:" + userInfo);
        }
        // 1002 is set for both expiry and failure, so the caller cannot tell the two apart by the
        // code.
        this.authListener.activity.setResult(1002);
        this.authListener.activity.finish();
    }

    @Override
    public void onFailure(GetUserInfoResult userInfo) {
        if (WXSsoLoginActivity.DEBUG) {
            Log.i("WXSsoLoginActivity", "onFailure userInfo:" + userInfo);
        }
        this.authListener.activity.setResult(1002);
        this.authListener.activity.finish();
    }

    @Override
    public void onSuccess(GetUserInfoResult userInfo) {
        if (WXSsoLoginActivity.DEBUG) {
            Log.i("WXSsoLoginActivity", "onSuccess userInfo:" + userInfo);
        }
        if (userInfo != null) {
            // The event carries 1000 and RESULT_OK; no activity result is set on this path.
            LoginResultEvent result = new LoginResultEvent(1000, Activity.RESULT_OK);
            RxBus.post(result);
            this.authListener.activity.finish();
        } else {
            this.authListener.activity.finish();
        }
    }

}
