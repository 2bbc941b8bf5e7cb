package com.baidu.android.app.account.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.baidu.android.app.account.BoxAccountBaseActivity;
import com.baidu.android.app.account.utils.SapiWebViewUtil;
import com.baidu.sapi2.SapiWebView;
import com.baidu.searchbox.R;

/**
 * Base of the account pages that show a passport page in a SapiWebView: back steps back in the
 * page first, the page's own close finishes the activity.
 */
public class AccountWebViewActivity extends BoxAccountBaseActivity {

    protected SapiWebView sapiWebView;

    private RelativeLayout mRootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_settings_webview_common);
        mRootView = (RelativeLayout) findViewById(R.id.account_webview_root);
        sapiWebView = (SapiWebView) findViewById(R.id.sapi_webview);
        SapiWebViewUtil.addCustomView(this, sapiWebView);
        sapiWebView.setOnBackCallback(new AccountWebViewBackCallback(this));
        sapiWebView.setOnFinishCallback(new AccountWebViewFinishCallback(this));
    }

    @Override
    protected RelativeLayout getRootView() {
        return mRootView;
    }

    /**
     * Steps back in the page while it can, else closes the activity.
     */
    public void goBack() {
        if (sapiWebView != null && sapiWebView.canGoBack()) {
            sapiWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }
}
