/*
 * Hosts a SAPI web view that runs one bind-widget flow for the signed-in account. onCreate needs a
 * bind action from the intent and a signed-in user. Only when both are present does initUI load
 * the page with the account's session token. A finish reported by the page ends the activity with
 * RESULT_OK. Back presses, from the page or the action bar, step back through page history first
 * and cancel once it is empty.
 */
package com.baidu.searchbox.account;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.app.account.utils.SapiWebViewUtil;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.browser.lightapp.config.LightAppConfig;
import com.baidu.sapi2.SapiWebView;
import com.baidu.sapi2.utils.enums.BindWidgetAction;
import com.baidu.searchbox.ActionBarBaseActivity;
import com.baidu.searchbox.R;
import com.baidu.searchbox.AppContextHolder;
import java.lang.ref.WeakReference;

public class BindWidgetActivity extends ActionBarBaseActivity {

    public static final boolean DEBUG = LightAppConfig.DEBUG;

    public BoxAccountManager mLoginManager;
    public BindWidgetAction bindWidgetAction;
    public SapiWebView webView;
    public String bduss;

    /**
     * Holds the activity weakly so the web view's reference does not keep a finished activity
     * alive; once the reference is cleared, onFinish does nothing.
     */
    private static class BindWidgetFinishCallback implements SapiWebView.OnFinishCallback {

        private WeakReference<BindWidgetActivity> ref;

        private BindWidgetFinishCallback(BindWidgetActivity activity) {
            ref = new WeakReference(activity);
        }

        @Override
        public void onFinish() {
            BindWidgetActivity host = ref.get();
            if (host != null) {
                // -1 is the value of Activity.RESULT_OK.
                host.setResult(-1);
                host.finish();
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLoginManager = BoxAccountManagerFactory.getBoxAccountManager(this);
        setContentView(R.layout.account_settings_webview_common);
        // A missing extra leaves this null, and the return below is needed because the title line
        // after it would otherwise dereference null.
        bindWidgetAction = (BindWidgetAction) getIntent().getSerializableExtra("EXTRA_BIND_WIDGET_ACTION");
        if (bindWidgetAction == null) {
            ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.account_param_error).showToast();
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }
        setActionBarTitle(bindWidgetAction.getName());
        if (!mLoginManager.isLogin()) {
            ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.account_error_unlogin).showToast();
            setResult(Activity.RESULT_CANCELED);
            finish();
        } else {
            // The session token read here is passed to loadBindWidget; initUI runs only on this
            // branch, so webView is assigned only when a user is signed in.
            bduss = mLoginManager.getSession("BoxAccount_bduss");
            initUI();
        }
    }

    private void initUI() {
        webView = (SapiWebView) findViewById(R.id.sapi_webview);
        SapiWebViewUtil.addCustomView(this, webView);
        webView.setOnBackCallback(new SapiWebView.OnBackCallback() {
            @Override
            public void onBack() {
                goBack();
            }
        });
        webView.setOnFinishCallback(new BindWidgetFinishCallback(this));
        webView.loadBindWidget(bindWidgetAction, bduss);
    }

    @Override
    protected void onActionBarBackPressed() {
        goBack();
    }

    /**
     * Shared by the page's back callback and the action-bar back button: it goes back in web
     * history when it can, and otherwise closes with RESULT_CANCELED.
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
