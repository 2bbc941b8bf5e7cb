/*
 * Click handler that starts confirming the web single sign-on login, passing true to the
 * activity's confirm method.
 */
package com.baidu.android.app.account.activity;

import android.view.View;

public class AccountWebSsoConfirmClickListener implements View.OnClickListener {

    public final AccountWebSSOLoginActivity activity;

    public AccountWebSsoConfirmClickListener(final AccountWebSSOLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.confirmSsoLogin(true);
    }

}
