/*
 * Click handler that cancels the pending web single sign-on login when the view is tapped.
 */
package com.baidu.android.app.account.activity;

import android.view.View;

public class AccountWebSsoCancelClickListener implements View.OnClickListener {

    public final AccountWebSSOLoginActivity activity;

    public AccountWebSsoCancelClickListener(final AccountWebSSOLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.cancelSsoLogin();
    }

}
