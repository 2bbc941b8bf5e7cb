package com.baidu.android.app.account.activity;

import android.os.Bundle;

import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.ext.widget.dialog.BoxAlertDialog;
import com.baidu.sapi2.utils.enums.BindWidgetAction;
import com.baidu.searchbox.R;

/**
 * Passport page that binds a phone number to the signed-in account. A finished bind returns
 * RESULT_OK, a number that is already bound returns 300 with it in mUserPhone; leaving the page
 * without binding asks whether to sign out.
 */
public class BindPhoneActivity extends AccountWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sapiWebView.setOnBackCallback(new BindPhoneBackCallback(this));
        sapiWebView.setOnFinishCallback(new BindPhoneFinishCallback(this));
        sapiWebView.setBindWidgetCallback(new BindPhoneWidgetCallback(this));
        sapiWebView.loadBindWidget(BindWidgetAction.BIND_MOBILE,
                BoxAccountManagerFactory.getBoxAccountManager(this).getSession("BoxAccount_bduss"));
    }

    /**
     * Steps back in the page while it can; at its first page the user is asked whether to sign
     * out (BindPhoneLogoutClickListener) or stay.
     */
    @Override
    public void goBack() {
        if (sapiWebView != null && sapiWebView.canGoBack()) {
            sapiWebView.goBack();
        } else {
            new BoxAlertDialog.Builder(this).setTitle(R.string.bind_phone_title)
                    .setMessage(R.string.bind_phone_subtitle)
                    .setPositiveButton(R.string.dialog_positive_button_text, new BindPhoneLogoutClickListener(this))
                    .setNegativeButton(R.string.dialog_nagtive_button_text, null)
                    .show();
        }
    }
}
