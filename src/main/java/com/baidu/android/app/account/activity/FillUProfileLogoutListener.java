package com.baidu.android.app.account.activity;

import android.content.DialogInterface;

import com.baidu.sapi2.SapiAccountManager;

/**
 * Logs out and closes the fill profile activity when the dialog button is clicked.
 *
 */
public class FillUProfileLogoutListener implements DialogInterface.OnClickListener {
    public final FillUProfileActivity activity;

    public FillUProfileLogoutListener(FillUProfileActivity activity) {
        this.activity = activity;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The session is ended before the page closes, and the button index is ignored.
        SapiAccountManager.getInstance().logout();
        activity.finish();
    }
}
