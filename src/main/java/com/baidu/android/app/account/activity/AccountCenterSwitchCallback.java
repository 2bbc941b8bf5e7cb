/*
 * Forwards the web view's account switch request to the activity, which carries out the switch.
 */
package com.baidu.android.app.account.activity;

import com.baidu.sapi2.SapiWebView;

public class AccountCenterSwitchCallback extends SapiWebView.SwitchAccountCallback {

    public final AccountCenterActivity activity;

    public AccountCenterSwitchCallback(AccountCenterActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAccountSwitch() {
        AccountCenterActivity.handleAccountSwitch(activity);
    }

}
