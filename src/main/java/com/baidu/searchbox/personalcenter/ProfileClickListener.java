/*
 * Handles taps on the login view's profile entry: logged-out users are sent to login, logged-in
 * users to the account info page. Each branch logs its own UBC event, "201" before login with only
 * a type tag and "182" after login with type and from tags.
 */
package com.baidu.searchbox.personalcenter;

import android.view.View;

import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.ubc.UBC;

import java.util.HashMap;
import java.util.Map;

/**
 * 点击个人主页入口的listener，登录与否的处理
 *
 */
public class ProfileClickListener implements View.OnClickListener {

    /**
     * 所属的用户登录视图
     *
     */
    public final UserLoginView loginView;

    public ProfileClickListener(UserLoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public void onClick(View v) {
        if (!loginView.mLoginManager.isLogin()) {
            UserLoginView.startLogin(loginView);
            Map<String, String> extValues = new HashMap<String, String>();
            extValues.put("type", "gerenzhuye");
            UBC.onEvent("201", extValues);
        } else {
            // The transition is set first so it is in place when openAccountInfo runs.
            BaseActivity.setNextPendingTransition(com.baidu.searchbox.R.anim.slide_in_from_right,
                    com.baidu.searchbox.R.anim.slide_out_to_left,
                    com.baidu.searchbox.R.anim.slide_in_from_left,
                    com.baidu.searchbox.R.anim.slide_out_to_right);
            UserLoginView.openAccountInfo(loginView);
            Map<String, String> extValues = new HashMap<String, String>();
            extValues.put("type", "gerenzhuye");
            extValues.put("from", "wode");
            UBC.onEvent("182", extValues);
        }
    }

}
