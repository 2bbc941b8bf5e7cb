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
        UserLoginView.getSignatureView(loginView).setText(UserLoginView.getSignatureText(loginView));
        // The icon shows only when the switch is on and the level is valid. Otherwise it is
        // hidden, so an icon from an earlier level does not stay visible.
        if (UserLoginView.isLevelSwitchOn(loginView) && UserLoginView.isValidLevel(loginView, UserLoginView.getLevel(loginView))) {
            int resId = UserLoginView.getLevelResId(loginView, UserLoginView.getLevel(loginView));
            UserLoginView.getLevelView(loginView).setImageDrawable(loginView.getResources().getDrawable(resId));
            UserLoginView.getLevelView(loginView).setVisibility(View.VISIBLE);
        } else {
            UserLoginView.getLevelView(loginView).setVisibility(View.GONE);
        }
    }
}
