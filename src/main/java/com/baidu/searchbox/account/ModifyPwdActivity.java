/*
 * Hosts a SapiWebView page for changing the signed-in account's password and turns the page's
 * callbacks into activity results. onCreate reads an optional bar title and success-toast text
 * from the launching intent. If no account is signed in, it finishes with RESULT_CANCELED.
 * Otherwise it reads the session's bduss value and has initUI load the page with it. Three static
 * callback classes hold the activity weakly: they send page back presses to goBack, finish with
 * RESULT_OK when the page completes, and log out after a successful change.
 */
package com.baidu.searchbox.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.app.account.UserxHelper;
import com.baidu.android.app.account.utils.LogoutParams;
import com.baidu.android.app.account.utils.SapiWebViewUtil;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.browser.lightapp.config.LightAppConfig;
import com.baidu.sapi2.SapiWebView;
import com.baidu.searchbox.ActionBarBaseActivity;
import com.baidu.searchbox.R;
import com.baidu.searchbox.AppContextHolder;
import java.lang.ref.WeakReference;

/**
 * 使用sapi
 */
public class ModifyPwdActivity extends ActionBarBaseActivity {

    public static final boolean DEBUG = LightAppConfig.DEBUG;

    /**
     * Assigned only in initUI, which runs only when an account is signed in. goBack dereferences
     * it, so it assumes initUI has already run.
     */
    public SapiWebView webView;

    public String barTitle;
    public String modifySuccessToast;
    public BoxAccountManager mLoginManager;
    public String bduss;

    private static class ModifyPwdFinishCallback implements SapiWebView.OnFinishCallback {

        /**
         * Held weakly so the web view that keeps this callback does not keep the activity
         * reachable. If the reference has been cleared, onFinish does nothing.
         */
        private WeakReference<ModifyPwdActivity> ref;

        private ModifyPwdFinishCallback(ModifyPwdActivity activity) {
            ref = new WeakReference(activity);
        }

        @Override
        public void onFinish() {
            ModifyPwdActivity host = ref.get();
            if (host != null) {
                host.setResult(Activity.RESULT_OK);
                host.finish();
            }
        }

    }

    private static class ModifyPwdBackCallback implements SapiWebView.OnBackCallback {

        private WeakReference<ModifyPwdActivity> ref;

        private ModifyPwdBackCallback(ModifyPwdActivity activity) {
            ref = new WeakReference(activity);
        }

        @Override
        public void onBack() {
            ModifyPwdActivity host = ref.get();
            if (host != null) {
                // Sends the page's own back action through goBack, so it walks back through web
                // history before leaving the activity, just as the action bar button does.
                host.goBack();
            }
        }

    }

    /**
     * On a successful change, toasts the optional message, logs out and finishes with RESULT_OK.
     */
    private static class ModifyPwdChangeCallback implements SapiWebView.ChangePwdCallback {

        private WeakReference<ModifyPwdActivity> ref;

        private ModifyPwdChangeCallback(ModifyPwdActivity activity) {
            ref = new WeakReference(activity);
        }

        @Override
        public void onSuccess() {
            // The weak reference may already be cleared; in that case no toast, logout or result
            // happens.
            ModifyPwdActivity host = ref.get();
            if (host != null) {
                String content = host.modifySuccessToast;
                if (!TextUtils.isEmpty(content)) {
                    ToastBuilder.makeText(AppContextHolder.getAppContext(), content).showToast();
                }
                // The logout source is a LOGOUT action item tagged "native" / "modify_pwd", so
                // this sign-out can be told apart from other logouts.
                host.mLoginManager.logout(new LogoutParams.Builder().setLogoutSrc(new UserxHelper.UserAccountActionItem(UserxHelper.UserAccountAction.LOGOUT, "native", "modify_pwd")).build());
                host.setResult(Activity.RESULT_OK);
                host.finish();
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_settings_webview_common);
        Intent intent = getIntent();
        if (intent != null) {
            // Both extras may be missing. A null or empty title falls back to the default title
            // resource below, and an empty toast text means no toast on success.
            barTitle = intent.getStringExtra("extra_bar_title");
            modifySuccessToast = intent.getStringExtra("extra_modify_success_toast");
        }
        mLoginManager = BoxAccountManagerFactory.getBoxAccountManager(this);
        if (!TextUtils.isEmpty(barTitle)) {
            setActionBarTitle(barTitle);
        } else {
            setActionBarTitle(R.string.account_modifypwd_title);
        }
        // With no signed-in account there is no session to load the page with. The activity shows
        // an error toast and finishes with RESULT_CANCELED without setting up the web view.
        if (!mLoginManager.isLogin()) {
            ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.account_error_unlogin).showToast();
            setResult(Activity.RESULT_CANCELED);
            finish();
        } else {
            // The value stored under "BoxAccount_bduss" is the argument loadModifyPwd receives in
            // initUI.
            bduss = mLoginManager.getSession("BoxAccount_bduss");
            initUI();
        }
    }

    private void initUI() {
        webView = (SapiWebView) findViewById(R.id.sapi_webview);
        SapiWebViewUtil.addCustomView(this, webView);
        webView.setOnBackCallback(new ModifyPwdBackCallback(this));
        webView.setOnFinishCallback(new ModifyPwdFinishCallback(this));
        webView.setChangePwdCallback(new ModifyPwdChangeCallback(this));
        webView.loadModifyPwd(bduss);
    }

    @Override
    protected void onActionBarBackPressed() {
        goBack();
    }

    /**
     * Moves the web view back one page while it still has history. Only when no history is left
     * does it finish with RESULT_CANCELED.
     */
    void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }
}
