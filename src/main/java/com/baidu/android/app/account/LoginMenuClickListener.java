/*
 * Click handler that opens the activity's popup menu and then records a show_menu statistic with
 * no extra value.
 */
package com.baidu.android.app.account;

import android.view.View;

/**
 * 点击显示弹出菜单
 */

public class LoginMenuClickListener implements View.OnClickListener {

    public final BoxLoginActivity activity;

    public LoginMenuClickListener(BoxLoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        activity.showWindowPopMenu();
        activity.addStatistic("show_menu", null);
    }
}
