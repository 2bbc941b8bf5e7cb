/*
 * Tracks a web single sign-on confirmation request. While the request runs, the activity is marked
 * as confirming and shows a loading indicator, and both are undone when it ends. On success the
 * activity may close, depending on the flag passed in. On failure the server's message is shown as
 * a toast.
 */
package com.baidu.android.app.account.activity;

import com.baidu.android.common.logging.Log;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.sapi2.callback.SSOConfirmCallback;
import com.baidu.sapi2.result.SSOConfirmResult;
import com.baidu.sapi2.result.SapiResult;
import com.baidu.searchbox.R;

public class AccountWebSsoConfirmCallback extends SSOConfirmCallback {

    /**
     * When true, a successful confirmation finishes the activity; when false, the activity stays
     * open.
     */
    public final boolean finishOnSuccess;
    public final AccountWebSSOLoginActivity activity;

    public AccountWebSsoConfirmCallback(AccountWebSSOLoginActivity activity, boolean finishOnSuccess) {
        super();
        this.activity = activity;
        this.finishOnSuccess = finishOnSuccess;
    }

    @Override
    public void onStart() {
        if (AccountWebSSOLoginActivity.DEBUG) {
            Log.i("accountwebSSOLoginActivity", "wapSSOConfirm onStart");
        }
        // The confirming flag is set before the loader appears and cleared in onFinish, so it
        // covers the whole request.
        AccountWebSSOLoginActivity.setConfirming(activity, true);
        AccountWebSSOLoginActivity.showLoading(activity, R.string.account_web_sso_loading);
    }

    @Override
    public void onFinish() {
        if (AccountWebSSOLoginActivity.DEBUG) {
            Log.i("accountwebSSOLoginActivity", "wapSSOConfirm onFinish");
        }
        AccountWebSSOLoginActivity.setConfirming(activity, false);
        AccountWebSSOLoginActivity.hideLoading(activity);
    }

    @Override
    public void onSuccess(SapiResult result) {
        // The cast assumes the library hands an SSOConfirmResult to this callback.
        onSsoConfirmSuccess((SSOConfirmResult) result);
    }

    public void onSsoConfirmSuccess(SSOConfirmResult result) {
        if (AccountWebSSOLoginActivity.DEBUG) {
            Log.i("accountwebSSOLoginActivity", "wapSSOConfirm onSuccess");
        }
        if (finishOnSuccess) {
            activity.finish();
        }
    }

    @Override
    public void onFailure(SapiResult result) {
        onSsoConfirmFailure((SSOConfirmResult) result);
    }

    public void onSsoConfirmFailure(SSOConfirmResult result) {
        if (AccountWebSSOLoginActivity.DEBUG) {
            Log.i("accountwebSSOLoginActivity", "wapSSOConfirm onFailure");
        }
        // A null result shows no toast. Failure does nothing else, so the activity stays open.
        if (null != result) {
            ToastBuilder.makeText(this.activity.getApplicationContext(), result.getResultMsg()).show();
        }
    }
}
