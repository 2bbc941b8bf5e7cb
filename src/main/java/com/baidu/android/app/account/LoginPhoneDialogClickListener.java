/*
 * Dialog button handler that dismisses the activity's mLoginDialog and switches the login to the
 * PHONE type. The button index is ignored, so every dialog button using this listener acts the
 * same.
 */
package com.baidu.android.app.account;

import android.content.DialogInterface;

import com.baidu.sapi2.dto.LoginDTO;

public class LoginPhoneDialogClickListener implements DialogInterface.OnClickListener {

    public final BoxLoginActivity activity;


    public LoginPhoneDialogClickListener(BoxLoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.mLoginDialog.dismiss();
        activity.switchLoginMode(LoginDTO.LoginType.PHONE);
    }
}
