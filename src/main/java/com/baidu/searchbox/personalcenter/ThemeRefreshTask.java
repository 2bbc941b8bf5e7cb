package com.baidu.searchbox.personalcenter;

import com.baidu.searchbox.R;

/**
 * Re-reads every drawable and color from the view's resources on each run, so the header follows
 * whatever those resources currently resolve to.
 */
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
        UserLoginView.getLoginLayout(loginView).setBackground(loginView.getResources().getDrawable(
                com.baidu.searchbox.R.drawable.person_header_btn_selector));
        UserLoginView.getNameView(loginView).setTextColor(loginView.getResources().getColor(
                com.baidu.searchbox.R.color.person_header_login_name));
        UserLoginView.getSignatureView(loginView).setTextColor(loginView.getResources().getColor(
                com.baidu.searchbox.R.color.person_header_login_text));

        // Color state lists rather than single colors, so the text changes with pressed state.
        UserLoginView.getLoginButton(loginView).setTextColor(loginView.getResources().getColorStateList(
                com.baidu.searchbox.R.color.personalcenter_login_txt_selector)); 
        UserLoginView.getLoginButton(loginView).setBackground(loginView.getResources().getDrawable(
                com.baidu.searchbox.R.drawable.personalcenter_login_btn_selector));
        UserLoginView.getBaijiahaoView(loginView).setTextColor(loginView.getResources().getColorStateList(
                com.baidu.searchbox.R.color.personalcenter_baijiahao_selector));

        UserLoginView.getActionBarLayout(loginView).setBackgroundColor(loginView.getResources().getColor(
                com.baidu.searchbox.R.color.person_header_bottom_bg));

        UserLoginView.getHeaderDirectorView(loginView).setImageDrawable(loginView.getResources().getDrawable(
                R.drawable.personalcenter_arrow));

        // The avatar is not restyled here; invalidate only forces it to redraw.
        UserLoginView.getAvatarView(loginView).invalidate();
    }

}
