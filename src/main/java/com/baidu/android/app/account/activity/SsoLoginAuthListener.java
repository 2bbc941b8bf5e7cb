/*
 * Reacts to the outcome of an authorization in the sign-on login activity. On success it requests
 * the user info for the new session's bduss and leaves the next step to the user info callback. On
 * failure it shows a toast with the error, returns to the login screen if one is configured, and
 * closes itself.
 */
package com.baidu.android.app.account.activity;

import android.content.Intent;

import com.baidu.android.common.logging.Log;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.shell.listener.AuthorizationListener;
import com.baidu.searchbox.R;

public class SsoLoginAuthListener extends AuthorizationListener {

    public final WXSsoLoginActivity activity;

    public SsoLoginAuthListener(final WXSsoLoginActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        if (WXSsoLoginActivity.DEBUG) {
            Log.i("WXSsoLoginActivity", "AuthorizationListener onSuccess");
        }
        // The user info callback is given this listener so it can reach the activity later.
        SapiAccountManager.getInstance().getAccountService().getUserInfo(new SsoUserInfoCallback(this),
                SapiAccountManager.getInstance().getSession().bduss);
    }

    @Override
    public void onFailed(int errNo, String errorMsg) {
        if (WXSsoLoginActivity.DEBUG) {
            Log.i("WXSsoLoginActivity", "AuthorizationListener onFailed errNo:" + errNo + ",errorMsg:" + errorMsg);
        }
        // The toast text is the localized failure string followed by the error in parentheses; for
        // example, an errorMsg of "net error" yields the failure text plus "(net error)".
        ToastBuilder.makeText(this.activity.getApplicationContext(),
                String.format(this.activity.getResources().getString(R.string.wxs_login_fail) + "(%s)", errorMsg)).show();
        Intent intent = null;
        // Without a configured login component, the activity just closes.
        if (WXSsoLoginActivity.getLoginComponent() != null) {
            intent = new Intent();
            intent.setComponent(WXSsoLoginActivity.getLoginComponent());
            this.activity.startActivity(intent);
        }
        this.activity.finish();
    }

}
