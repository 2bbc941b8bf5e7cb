/*
 * Hands the web view's back event to the external web activity's goBack method, and always answers
 * false to the web view.
 */
package com.baidu.android.app.account.activity;

import com.baidu.sapi2.SapiWebView;

public class ExternalWebBackCallback implements SapiWebView.OnNewBackCallback {
    public final LoadExternalWebViewActivity activity;

    public ExternalWebBackCallback(LoadExternalWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onBack() {
        activity.goBack();
        return false;
    }
}
