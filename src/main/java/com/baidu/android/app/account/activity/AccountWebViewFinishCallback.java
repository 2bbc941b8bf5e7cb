/*
 * Closes the wrapped AccountWebViewActivity when SapiWebView reports it has finished; finish is
 * called directly and no result is set here for the caller.
 */
package com.baidu.android.app.account.activity;

import com.baidu.sapi2.SapiWebView;

/**
 * Finishes AccountWebViewActivity when SapiWebView finishes.
 */
public class AccountWebViewFinishCallback implements SapiWebView.OnFinishCallback {
    /**
     * AccountWebViewActivity
     */
    public final AccountWebViewActivity webViewActivity;

    public AccountWebViewFinishCallback(AccountWebViewActivity activity) {
        webViewActivity = activity;
    }

    @Override
    public void onFinish() {
        webViewActivity.finish();
    }
}
