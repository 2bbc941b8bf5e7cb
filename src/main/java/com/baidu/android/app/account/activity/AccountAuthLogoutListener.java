/*
 * Dialog click handler that ends the current account session and then closes the auth widget
 * screen. The button index is ignored, so every button does the same.
 */
package com.baidu.android.app.account.activity;

import android.content.DialogInterface;

import com.baidu.sapi2.SapiAccountManager;

public class AccountAuthLogoutListener implements DialogInterface.OnClickListener {

    public final AccountAuthWidgetActivity activity;

    public AccountAuthLogoutListener(AccountAuthWidgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SapiAccountManager.getInstance().logout();
        this.activity.finish();
    }
}
