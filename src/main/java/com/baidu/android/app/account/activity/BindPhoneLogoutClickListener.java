/*
 * Dialog click handler that signs the user out through the SapiAccountManager singleton and then
 * closes BindPhoneActivity, whichever dialog button was pressed.
 */
package com.baidu.android.app.account.activity;

import android.content.DialogInterface;

import com.baidu.sapi2.SapiAccountManager;

/**
 * Logs out and closes BindPhoneActivity when the dialog is clicked.
 */
public class BindPhoneLogoutClickListener implements DialogInterface.OnClickListener {
    /**
     * BindPhoneActivity
     */
    public final BindPhoneActivity bindPhoneActivity;

    public BindPhoneLogoutClickListener(BindPhoneActivity activity) {
        bindPhoneActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SapiAccountManager.getInstance().logout();
        // Nothing here sets a result before closing.
        bindPhoneActivity.finish();
    }
}
