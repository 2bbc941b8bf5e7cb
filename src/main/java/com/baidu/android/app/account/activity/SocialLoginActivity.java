/*
 * Opens the passport's third-party sign-in page, for the social type named in the launching
 * intent, inside the web view that the parent activity provides.
 */
package com.baidu.android.app.account.activity;

import android.os.Bundle;

import com.baidu.searchbox.R;
import com.baidu.searchbox.config.AppConfig;

/**
 * Signs in with a third-party account (Weibo, QQ) on the passport's page.
 */
public class SocialLoginActivity extends AccountWebViewActivity {

    public static final boolean DEBUG = AppConfig.isDebug();

    public static final String EXTRA_SOCIAL_TYPE = "extra_social_type";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle(R.string.login_other_way);
        // This listener is attached before loadSocialLogin so that it is already in place when the
        // page starts.
        sapiWebView.setAuthorizationListener(new SocialLoginAuthListener(this));
        // If the intent has no such extra, a null type is passed on unchanged.
        sapiWebView.loadSocialLogin(getIntent().getStringExtra(EXTRA_SOCIAL_TYPE));
    }
}
