/*
 * Login button handler that starts doLogin with the identity type currently held in the activity's
 * mSelectIdType.
 */
package com.baidu.android.app.account;

import android.view.View;

/**
 * 登录按钮监听
 */

public class LoginSubmitClickListener implements View.OnClickListener {

    public final BoxLoginActivity activity;

    public LoginSubmitClickListener(BoxLoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        activity.doLogin(activity.mSelectIdType);
    }
}
