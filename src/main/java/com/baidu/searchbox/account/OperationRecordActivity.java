/*
 * Displays the signed-in account's operation-record page in a SAPI web view. onCreate sets the
 * title. If a user is signed in, it reads the session token and hands it to loadOperationRecord
 * through initUI; otherwise it shows a toast and closes. A page finish returns RESULT_OK through a
 * weakly held callback, and back presses step through page history before closing.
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
import com.baidu.searchbox.ActionBarBaseActivity;
import com.baidu.searchbox.R;
import com.baidu.searchbox.AppContextHolder;
import java.lang.ref.WeakReference;

public class OperationRecordActivity extends ActionBarBaseActivity {

    public static final boolean DEBUG = LightAppConfig.DEBUG;

    public BoxAccountManager mLoginManager;
    public SapiWebView webView;
    public String bduss;

    /**
     * Through the weak reference the callback does nothing if the activity has already been
     * collected.
     */
    private static class OperationRecordFinishCallback implements SapiWebView.OnFinishCallback {

        private WeakReference<OperationRecordActivity> ref;

        private OperationRecordFinishCallback(OperationRecordActivity activity) {
            ref = new WeakReference(activity);
        }

        @Override
        public void onFinish() {
            OperationRecordActivity host = ref.get();
            if (host != null) {
                host.setResult(Activity.RESULT_OK);
                host.finish();
            }
        }

    }

    private static class OperationRecordBackCallback implements SapiWebView.OnBackCallback {

        private WeakReference<OperationRecordActivity> ref;

        private OperationRecordBackCallback(OperationRecordActivity activity) {
            ref = new WeakReference(activity);
        }

        @Override
        public void onBack() {
            OperationRecordActivity host = ref.get();
            if (host != null) {
                host.goBack();
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_settings_webview_common);
        mLoginManager = BoxAccountManagerFactory.getBoxAccountManager(this);
        setActionBarTitle(R.string.account_operation_title);
        if (!mLoginManager.isLogin()) {
            ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.account_error_unlogin).showToast();
            // No setResult is called here, so a caller waiting for a result gets Android's default
            // RESULT_CANCELED.
            finish();
        } else {
            bduss = mLoginManager.getSession("BoxAccount_bduss");
            // webView is assigned only on this branch, so goBack depends on the screen having
            // started with a signed-in user.
            initUI();
        }
    }

    private void initUI() {
        webView = (SapiWebView) findViewById(R.id.sapi_webview);
        SapiWebViewUtil.addCustomView(this, webView);
        webView.setOnBackCallback(new OperationRecordBackCallback(this));
        webView.setOnFinishCallback(new OperationRecordFinishCallback(this));
        webView.loadOperationRecord(bduss);
    }

    @Override
    protected void onActionBarBackPressed() {
        goBack();
    }

    /**
     * With no history left it finishes without setResult, giving the same default RESULT_CANCELED
     * as the signed-out path; a finish reported by the page is the only route to RESULT_OK.
     */
    void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
