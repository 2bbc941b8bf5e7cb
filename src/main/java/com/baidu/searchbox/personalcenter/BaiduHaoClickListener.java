/*
 * Click listener that, on each click, reads the BaiduHao command from AccountUserInfoManager and
 * runs it with the login view's context.
 */
package com.baidu.searchbox.personalcenter;

import android.view.View;

import com.baidu.searchbox.account.userinfo.AccountUserInfoManager;
import com.baidu.searchbox.util.Utility;

/**
 * 点击后执行百家号命令的listener
 *
 */
public class BaiduHaoClickListener implements View.OnClickListener {

    /**
     * 所属的用户登录视图
     *
     */
    public final UserLoginView loginView;

    public BaiduHaoClickListener(UserLoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public void onClick(View v) {
        // Read on every click rather than at construction, so the latest command is used.
        String command = AccountUserInfoManager.getBaiduHaoCommand();
        Utility.invokeSchemeOrCmd(loginView.getContext(), command, "inside");
    }

}
