package com.baidu.android.app.account.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.baidu.android.app.account.BoxAccountBaseActivity;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;

/**
 * A web page asks to sign in with the account of this app (its sign-in request comes in
 * EXTRA_SSO_URL): the user confirms or refuses, and the passport service is told the answer.
 */
public class AccountWebSSOLoginActivity extends BoxAccountBaseActivity {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    static final String EXTRA_SSO_URL = "EXTRA_SSO_URL";

    private RelativeLayout mRootView;
    private String mSsoUrl;
    private boolean mConfirming;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_web_sso_login_activity);
        mRootView = (RelativeLayout) findViewById(R.id.account_web_sso_root);
        mSsoUrl = getIntent().getStringExtra(EXTRA_SSO_URL);
        ((TextView) findViewById(R.id.account_web_sso_url)).setText(mSsoUrl);
        findViewById(R.id.account_web_sso_confirm).setOnClickListener(new AccountWebSsoConfirmClickListener(this));
        findViewById(R.id.account_web_sso_cancel).setOnClickListener(new AccountWebSsoCancelClickListener(this));
    }

    @Override
    protected RelativeLayout getRootView() {
        return mRootView;
    }

    /** Tells the passport service that the user lets the page sign in. */
    void confirmSsoLogin(boolean finishOnSuccess) {
        if (mConfirming) {
            return;
        }
        SapiAccountManager.getInstance().getAccountService().webSsoConfirm(
                new AccountWebSsoConfirmCallback(this, finishOnSuccess), mSsoUrl, true);
    }

    /** Tells the passport service that the user refused, and closes. */
    void cancelSsoLogin() {
        SapiAccountManager.getInstance().getAccountService().webSsoConfirm(
                new SSOLoginConfirmCallback(this), mSsoUrl, false);
        finish();
    }

    static void setConfirming(AccountWebSSOLoginActivity activity, boolean confirming) {
        activity.mConfirming = confirming;
    }

    static void showLoading(AccountWebSSOLoginActivity activity, int msgId) {
        activity.showLoadingView(msgId);
    }

    static void hideLoading(AccountWebSSOLoginActivity activity) {
        activity.hideLoadingView();
    }
}
