/*
 * Makes the external web view's bduss follow the logged-in session's bduss when the two disagree.
 */
package com.baidu.android.app.account.activity;

import android.text.TextUtils;

import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.SapiWebView;

/**
 * The cover bduss callback.
 *
 */
public class LoadExternalCoverBdussCallback implements SapiWebView.CoverWebBdussCallback {

    public final LoadExternalWebViewActivity activity;

    public LoadExternalCoverBdussCallback(LoadExternalWebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCoverBduss(String webBduss, SapiWebView.CoverWebBdussResult coverWebBdussResult) {
        SapiAccount account = SapiAccountManager.getInstance().getSession();
        // For example, a session bduss of "A" and a web value of "B" makes the result "A"; an
        // empty web value, an equal one, or no session leaves the result untouched.
        if (account != null && !TextUtils.isEmpty(webBduss) && !webBduss.equals(account.bduss)) {
            coverWebBdussResult.setWebBduss(account.bduss);
        }
    }
}
