/*
 * Hosts the Weixin single sign-on flow in a SapiWebView and chooses what to do from intent extras
 * in onCreate. With extra_load_weixin it stores extra_login_component in a static field and loads
 * the Weixin SSO page. With extra_auth_weixin it completes login from the result_code and
 * result_state extras. Handlers are attached before either step, and any returned activity result
 * is passed to RxBus as a LoginResultEvent before the activity closes.
 */
package com.baidu.android.app.account.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.android.app.account.event.LoginResultEvent;
import com.baidu.android.app.event.RxBus;
import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;

/**
 * 微信登录页面：根据 intent 参数加载微信单点登录页面，或用微信回传的 code 与 state 完成授权登录。
 */
public class WXSsoLoginActivity extends AccountWebViewActivity {
    public static final boolean DEBUG = AppContextHolder.DEBUG;
    /**
     * Static, so it outlives this instance and keeps the last value until another load overwrites
     * it; it stays null until a load happens, and the auth path leaves it unchanged.
     */
    public static ComponentName loginComponent = null;

    public static ComponentName getLoginComponent() {
        return loginComponent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (DEBUG) {
            Log.i("WXSsoLoginActivity", "onCreate");
        }

        super.onCreate(savedInstanceState);
        setActionBarTitle(R.string.social_login_weixin);
        initAuthCallbacks();

        // The load extra is checked first, so it wins when both are set; with neither extra, no
        // page is loaded.
        if (getIntent().getBooleanExtra("extra_load_weixin", false)) {
            if (DEBUG) {
                Log.i("WXSsoLoginActivity", "EXTRA_LOAD_WEIXIN");
            }
            loginComponent = (ComponentName) getIntent().getParcelableExtra(
                    "extra_login_component");

            sapiWebView.loadWeixinSSOLogin();
        } else if (getIntent().getBooleanExtra("extra_auth_weixin", false)) {
            if (DEBUG) {
                Log.i("WXSsoLoginActivity", "EXTRA_AUTH_WEIXIN");
            }
            String resultState = getIntent().getStringExtra(
                    "result_state");
            String resultCode = getIntent().getStringExtra(
                    "result_code");

            sapiWebView.weixinSSOLogin(resultCode, resultState);
        }
    }

    private void initAuthCallbacks() {
        sapiWebView.setOnBackCallback(new WxSsoBackCallback(this));
        sapiWebView.setOnFinishCallback(new WxSsoFinishCallback(this));
        sapiWebView.setWeixinHandler(new WxSsoWeixinHandler(this));
        sapiWebView.setAuthorizationListener(new SsoLoginAuthListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        RxBus.unregisterInternal(new LoginResultEvent(requestCode, resultCode));
        finish();
    }
}
