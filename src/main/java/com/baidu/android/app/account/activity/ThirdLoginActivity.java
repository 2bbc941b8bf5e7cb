package com.baidu.android.app.account.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.baidu.android.app.account.BoxAccountBaseActivity;
import com.baidu.android.ext.widget.dialog.BoxAlertDialog;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.SapiAccount;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;

/**
 * After a third-party sign-in, completes the account's profile by a one-key (SMS) phone
 * verification. A verified profile returns RESULT_OK; when verification cannot run or fails the
 * user may sign out (LogoutDialogListener) or stay on the page.
 */
public class ThirdLoginActivity extends BoxAccountBaseActivity {

    public static final boolean DEBUG = AppContextHolder.DEBUG;

    private RelativeLayout mRootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sbaccount_third_login);
        mRootView = (RelativeLayout) findViewById(R.id.third_login_root);
        findViewById(R.id.third_login_onekey_verify).setOnClickListener(new ThirdLoginClickListener(this));
    }

    @Override
    protected RelativeLayout getRootView() {
        return mRootView;
    }

    /**
     * Asks the passport to fill the signed-in account's profile; ThirdLoginProfileCallback takes
     * the answer.
     */
    void startOneKeyVerify() {
        SapiAccount session = SapiAccountManager.getInstance().getSession();
        SapiAccountManager.getInstance().getAccountService().fillUserProfile(
                new ThirdLoginProfileCallback(this), session != null ? session.bduss : null);
    }

    void handleOneKeyVerifyFailed() {
        if (isFinishing()) {
            return;
        }
        new BoxAlertDialog.Builder(this).setMessage(R.string.sbaccount_third_login_logout)
                .setPositiveButton(R.string.dialog_positive_button_text, new LogoutDialogListener(this))
                .setNegativeButton(R.string.dialog_nagtive_button_text, null)
                .show();
    }

    @Override
    protected void showLoadingView(int msgId) {
        super.showLoadingView(msgId);
    }

    @Override
    protected void hideLoadingView() {
        super.hideLoadingView();
    }
}
