/*
 * Keeps the native title bar's first left view in the opposite state to the web view's own left
 * button, so that only one of the two shows.
 */
package com.baidu.android.app.account.activity;

import android.view.View;

import com.baidu.sapi2.SapiWebView;

public class AccountCenterLeftBtnCallback implements SapiWebView.LeftBtnVisibleCallback {

    public final AccountCenterActivity activity;

    public AccountCenterLeftBtnCallback(AccountCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftBtnVisible(int visibile) {
        // Any value other than VISIBLE, such as INVISIBLE or GONE, shows the native view. The
        // title bar is checked for null on both paths.
        if (visibile == View.VISIBLE) {
            if (null != AccountCenterActivity.getTitleBar(activity)) {
                AccountCenterActivity.getTitleBar(activity).setLeftFirstViewVisibility(false);
            }
        } else {
            if (null != AccountCenterActivity.getTitleBar(activity)) {
                AccountCenterActivity.getTitleBar(activity).setLeftFirstViewVisibility(true);
            }
        }
    }

}
