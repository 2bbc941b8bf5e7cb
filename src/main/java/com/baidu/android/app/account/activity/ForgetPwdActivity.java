package com.baidu.android.app.account.activity;

import android.os.Bundle;

/**
 * Passport page that resets a forgotten password; once it is changed the page tells the user to
 * sign in with the new one and closes.
 */
public class ForgetPwdActivity extends AccountWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sapiWebView.setChangePwdCallback(new ForgetPwdChangeCallback(this));
        sapiWebView.loadForgetPwd();
    }
}
