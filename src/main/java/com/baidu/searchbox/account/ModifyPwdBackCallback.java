/*
 * Lets the SAPI password-change web view route its back presses to the ModifyPwdActivity it was
 * built with.
 */
package com.baidu.searchbox.account;

import com.baidu.sapi2.SapiWebView;

/**
 * Sends the web view's back action to ModifyPwdActivity.goBack.
 */
public class ModifyPwdBackCallback implements SapiWebView.OnBackCallback {

    public final ModifyPwdActivity activity;

    public ModifyPwdBackCallback(ModifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.goBack();
    }
}
