/*
 * Relays the SapiWebView back event to the wrapped AccountWebViewActivity by calling its goBack,
 * so the activity handles back navigation for the web view.
 */
package com.baidu.android.app.account.activity;

import com.baidu.sapi2.SapiWebView;

/**
 * SapiWebView back
 */
public class AccountWebViewBackCallback implements SapiWebView.OnBackCallback {
    /**
     * AccountWebViewActivity
     */
    public final AccountWebViewActivity webViewActivity;

    public AccountWebViewBackCallback(AccountWebViewActivity activity) {
        webViewActivity = activity;
    }

    @Override
    public void onBack() {
        webViewActivity.goBack();
    }
}
