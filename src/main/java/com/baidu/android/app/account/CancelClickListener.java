/*
 * Dialog click listener for a cancel button; it keeps a reference to the login activity but does
 * nothing when clicked.
 */
package com.baidu.android.app.account;

import android.content.DialogInterface;

public class CancelClickListener implements DialogInterface.OnClickListener {

    public final BoxLoginActivity activity;

    public CancelClickListener(BoxLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
