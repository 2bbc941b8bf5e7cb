/*
 * Dialog click listener that dismisses the activity's login dialog and then switches the login
 * type to username login.
 */
package com.baidu.android.app.account;

import android.content.DialogInterface;

import com.baidu.sapi2.dto.LoginDTO;

public class UsernameLoginClickListener implements DialogInterface.OnClickListener {

    public final BoxLoginActivity activity;

    public UsernameLoginClickListener(BoxLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        // The dialog is closed before switchLoginType runs.
        BoxLoginActivity.getLoginDialog(activity).dismiss();
        BoxLoginActivity.switchLoginType(activity, LoginDTO.LoginType.USERNAME);
    }
}
