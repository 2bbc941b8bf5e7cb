/*
 * Copies the signature text and level, which LoadUserInfoTask stores on the login view, into its
 * views. The level icon is shown only when the level switch is on and the level passes
 * isValidLevel; otherwise it is hidden.
 */
package com.baidu.searchbox.personalcenter;

import android.view.View;

/**
 * 刷新签名文字和等级图标
 *
 */
public class RefreshNameTask implements Runnable {

    /**
     * 所属的用户登录视图
     *
     */
    public final UserLoginView loginView;

    public RefreshNameTask(UserLoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public void run() {
        loginView.signatureView.setText(loginView.mSignatureText);
        if (UserLoginView.isLevelSwitchOn(loginView) && UserLoginView.isValidLevel(loginView, loginView.level)) {
            int resId = UserLoginView.getLevelResId(loginView, loginView.level);
            // getLevelResId is only reached after the level has passed isValidLevel.
            loginView.levelView.setImageDrawable(loginView.getResources().getDrawable(resId));
            loginView.levelView.setVisibility(View.VISIBLE);
        } else {
            loginView.levelView.setVisibility(View.GONE);
        }
    }
}
