/*
 * Reapplies the backgrounds, text colors and arrow icon of the login view's child views by looking
 * up each resource again, then invalidates the avatar so it redraws. Every run reads the values
 * fresh from the view's current Resources, so it can be repeated whenever those resources may have
 * changed.
 */
package com.baidu.searchbox.personalcenter;

import com.baidu.searchbox.R;

public class ThemeRefreshTask implements Runnable {

    /**
     * 所属的用户登录视图
     *
     */
    public final UserLoginView loginView;

    public ThemeRefreshTask(UserLoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public void run() {
        loginView.loginLayout.setBackground(loginView.getResources().getDrawable(
                com.baidu.searchbox.R.drawable.person_header_btn_selector));
        loginView.nameView.setTextColor(loginView.getResources().getColor(
                com.baidu.searchbox.R.color.person_header_login_name));
        loginView.signatureView.setTextColor(loginView.getResources().getColor(
                com.baidu.searchbox.R.color.person_header_login_text));

        // The login button and baijiahaoView get ColorStateLists, so their text color follows the
        // view state, for example when pressed.
        loginView.loginButton.setTextColor(loginView.getResources().getColorStateList(
                com.baidu.searchbox.R.color.personalcenter_login_txt_selector)); 
        loginView.loginButton.setBackground(loginView.getResources().getDrawable(
                com.baidu.searchbox.R.drawable.personalcenter_login_btn_selector));
        loginView.baijiahaoView.setTextColor(loginView.getResources().getColorStateList(
                com.baidu.searchbox.R.color.personalcenter_baijiahao_selector));

        loginView.actionBarLayout.setBackgroundColor(loginView.getResources().getColor(
                com.baidu.searchbox.R.color.person_header_bottom_bg));

        loginView.headerDirectorView.setImageDrawable(loginView.getResources().getDrawable(
                R.drawable.personalcenter_arrow));

        // The avatar is only invalidated, not reloaded, so it redraws with its current hierarchy.
        loginView.avatarView.invalidate();
    }

}
