/*
 * Closes the account center screen when the web view signals that its flow has finished.
 */
package com.baidu.android.app.account.activity;

import com.baidu.sapi2.SapiWebView;

public class AccountCenterFinishCallback implements SapiWebView.OnFinishCallback {

    public final AccountCenterActivity activity;

    public AccountCenterFinishCallback(AccountCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        this.activity.finish();
    }

}
