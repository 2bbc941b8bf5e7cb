/*
 * Dialog click listener that retries the login on the owning activity for any button it is
 * attached to, ignoring which one was clicked.
 */
package com.baidu.android.app.account;

import android.content.DialogInterface;

public class RetryLoginClickListener implements DialogInterface.OnClickListener {

    public final BoxLoginActivity activity;

    public RetryLoginClickListener(BoxLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        BoxLoginActivity.retryLogin(activity);
    }
}
