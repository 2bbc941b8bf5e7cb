/*
 * Click handler that only starts the login flow through the owning login view, with no login check
 * or event logging of its own.
 */
package com.baidu.searchbox.personalcenter;

import android.view.View;

/**
 * 点击后发起登录的listener
 *
 */
public class LoginClickListener implements View.OnClickListener {

    /**
     * 所属的用户登录视图
     *
     */
    public final UserLoginView loginView;

    public LoginClickListener(UserLoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public void onClick(View v) {
        UserLoginView.startLogin(loginView);
    }

}
