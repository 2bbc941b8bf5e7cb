/*
 * Supplies the native session credential to the web view when the page asks for it. It does
 * nothing when no session is signed in.
 */
package com.baidu.android.app.account.activity;

import android.text.TextUtils;

import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.SapiWebView;

public class AccountCenterCoverBdussCallback implements SapiWebView.CoverWebBdussCallback {

    public final AccountCenterActivity activity;

    public AccountCenterCoverBdussCallback(AccountCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCoverBduss(String url, SapiWebView.CoverWebBdussResult coverWebBdussResult) {
        SapiAccount sapiAccount = SapiAccountManager.getInstance().getSession();
        if (null == sapiAccount) {
            return;
        }
        // An empty url, or one equal to the session's bduss, leaves the result untouched; any
        // other url makes the web side receive the session bduss.
        if (!TextUtils.isEmpty(url) && !url.equals(sapiAccount.bduss)) {
            coverWebBdussResult.setWebBduss(sapiAccount.bduss);
        }

    }

}
