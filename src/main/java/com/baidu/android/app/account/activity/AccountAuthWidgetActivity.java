package com.baidu.android.app.account.activity;

import android.os.Bundle;
import com.baidu.android.ext.widget.dialog.BoxAlertDialog;
import com.baidu.searchbox.R;

/**
 * Passport page where the signed-in user confirms an identity check (its URL comes in
 * EXTRA_AUTH_URL); a passed check returns RESULT_OK with the check's id in EXTRA_AUTH_SID.
 * Leaving it without passing offers to sign out.
 */
public class AccountAuthWidgetActivity extends AccountWebViewActivity {
    static final String EXTRA_AUTH_URL = "EXTRA_AUTH_URL";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sapiWebView.setOnBackCallback(new AuthWidgetBackCallback(this));
        sapiWebView.setOnFinishCallback(new AccountAuthWidgetFinishCallback(this));
        sapiWebView.setAuthWidgetCallback(new AccountAuthWidgetCallback(this));
        sapiWebView.loadAuthWidget(getIntent().getStringExtra(EXTRA_AUTH_URL));
    }

    @Override
    public void goBack() {
        if (sapiWebView != null && sapiWebView.canGoBack()) {
            sapiWebView.goBack();
        } else {
            new BoxAlertDialog.Builder(this).setMessage(R.string.account_auth_leave_hint)
                    .setPositiveButton(R.string.dialog_positive_button_text, new AccountAuthLogoutListener(this))
                    .setNegativeButton(R.string.dialog_nagtive_button_text, null)
                    .show();
        }
    }
}
