/*
 * Handles a successful password change from the SapiWebView by showing the forget_pwd_hint toast
 * and closing the forget password activity.
 */
package com.baidu.android.app.account.activity;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.sapi2.SapiWebView;
import com.baidu.searchbox.R;

/**
 * The callback for change password.
 *
 */
public class ForgetPwdChangeCallback implements SapiWebView.ChangePwdCallback {
    public final ForgetPwdActivity activity;

    public ForgetPwdChangeCallback(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSuccess() {
        ToastBuilder.makeText(activity.getApplicationContext(), R.string.forget_pwd_hint).show();
        // The activity is only closed on success; no failure path is handled here.
        activity.finish();
    }
}
