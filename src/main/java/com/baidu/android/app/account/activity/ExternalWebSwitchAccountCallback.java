/*
 * Passes the web view's account switch event to the external web activity's switchAccount method,
 * on the activity given to the constructor.
 */
package com.baidu.android.app.account.activity;

import com.baidu.sapi2.SapiWebView;

public class ExternalWebSwitchAccountCallback extends SapiWebView.SwitchAccountCallback {
    public final LoadExternalWebViewActivity activity;

    public ExternalWebSwitchAccountCallback(LoadExternalWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAccountSwitch() {
        LoadExternalWebViewActivity.switchAccount(activity);
    }
}
