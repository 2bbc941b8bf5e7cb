/*
 * When the web view asks for another login method, closes the quick share screen with result code
 * 6, so the caller can tell this case apart from the others.
 */
package com.baidu.android.app.account.activity;

import com.baidu.sapi2.SapiWebView;

public class QuickShareQuickLoginHandler implements SapiWebView.QuickLoginHandler {
    public final QuickShareLoginActivity quickShareActivity;

    public QuickShareQuickLoginHandler(QuickShareLoginActivity quickShareActivity) {
        this.quickShareActivity = quickShareActivity;
    }

    @Override
    public void handleOtherLogin() {
        quickShareActivity.setResult(6);
        quickShareActivity.finish();
    }

}
