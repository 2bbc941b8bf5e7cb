/*
 * Forwards each SapiWebView back event to the auth widget activity given at construction, whose
 * goBack method then decides where navigation returns.
 */
package com.baidu.android.app.account.activity;

import com.baidu.sapi2.SapiWebView;

/**
 * The back callback of the auth widget activity.
 *
 */
public class AuthWidgetBackCallback implements SapiWebView.OnBackCallback {
    public final AccountAuthWidgetActivity activity;

    public AuthWidgetBackCallback(AccountAuthWidgetActivity activity) {
        this.activity = activity;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onBack() {
        activity.goBack();
    }
}
