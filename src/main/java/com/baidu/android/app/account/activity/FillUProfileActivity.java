package com.baidu.android.app.account.activity;

import android.os.Bundle;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.ext.widget.dialog.BoxAlertDialog;
import com.baidu.searchbox.R;

/**
 * Passport page where an account that is not complete yet (one signed in through another site)
 * completes its profile. Leaving it without completing offers to sign out.
 */
public class FillUProfileActivity extends AccountWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sapiWebView.setAuthorizationListener(new FillProfileAuthorizationListener(this));
        sapiWebView.loadFillUProfile(BoxAccountManagerFactory.getBoxAccountManager(this).getSession("BoxAccount_bduss"));
    }

    @Override
    public void goBack() {
        if (sapiWebView != null && sapiWebView.canGoBack()) {
            sapiWebView.goBack();
        } else {
            new BoxAlertDialog.Builder(this).setMessage(R.string.fill_profile_leave_hint)
                    .setPositiveButton(R.string.dialog_positive_button_text, new FillUProfileLogoutListener(this))
                    .setNegativeButton(R.string.dialog_nagtive_button_text, null)
                    .show();
        }
    }
}
