/*
 * Relays the SapiWebView back event to the wrapped BindPhoneActivity by calling its goBack, so the
 * activity handles back navigation for the web view.
 */
package com.baidu.android.app.account.activity;

import com.baidu.sapi2.SapiWebView;

/**
 * SapiWebView back
 */
public class BindPhoneBackCallback implements SapiWebView.OnBackCallback {
    /**
     * BindPhoneActivity
     */
    public final BindPhoneActivity bindPhoneActivity;

    public BindPhoneBackCallback(BindPhoneActivity activity) {
        bindPhoneActivity = activity;
    }

    @Override
    public void onBack() {
        bindPhoneActivity.goBack();
    }
}
