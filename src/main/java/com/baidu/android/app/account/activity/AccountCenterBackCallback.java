/*
 * Back handler for the account center web view. It steps back through the web history while there
 * is any, and otherwise closes the screen.
 */
package com.baidu.android.app.account.activity;

import com.baidu.sapi2.SapiWebView;

public class AccountCenterBackCallback implements SapiWebView.OnNewBackCallback {

    public final AccountCenterActivity activity;

    public AccountCenterBackCallback(AccountCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onBack() {
        if (this.activity.sapiWebView.canGoBack()) {
            this.activity.sapiWebView.goBack();
        } else {
            this.activity.finish();
        }

        // Returns false on both paths, whether it navigated back or finished.
        return false;
    }

}
