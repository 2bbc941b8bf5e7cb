/*
 * Closes the account authorization widget screen when the web view reports that it has finished,
 * by calling finish on the activity given to the constructor.
 */
package com.baidu.android.app.account.activity;

import com.baidu.sapi2.SapiWebView;

public class AccountAuthWidgetFinishCallback implements SapiWebView.OnFinishCallback {
    public final AccountAuthWidgetActivity accountAuthActivity;

    public AccountAuthWidgetFinishCallback(AccountAuthWidgetActivity accountAuthActivity) {
        this.accountAuthActivity = accountAuthActivity;
    }

    @Override
    public void onFinish() {
        accountAuthActivity.finish();
    }

}
