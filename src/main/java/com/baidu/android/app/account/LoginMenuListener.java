/*
 * Handles clicks on login menu items by mapping the item id to one of three social login flows on
 * the owning activity, and records a click stat for the chosen one.
 */
package com.baidu.android.app.account;

import com.baidu.android.ext.widget.menu.ExtMenuItem;

public class LoginMenuListener implements ExtMenuItem.OnItemClickListener {

    public final BoxLoginActivity activity;

    public LoginMenuListener(BoxLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(ExtMenuItem item) {
        // Ids 1, 2 and 3 select loginWithWeibo, loginWithQQ and loginWithWechat; any other id
        // falls through with no flag change, flow or stat.
        switch (item.getItemId()) {
            case 1:
                // Each branch follows the same order: clear the login flag, call
                // beforeSocialLogin, start the flow, then log the stat label.
                BoxLoginActivity.setLoginFlag(activity, false);
                activity.beforeSocialLogin();
                BoxLoginActivity.loginWithWeibo(activity);
                activity.logStatEvent("item_clk", "weibo_h5");
                break;
            case 2:
                BoxLoginActivity.setLoginFlag(activity, false);
                activity.beforeSocialLogin();
                BoxLoginActivity.loginWithQQ(activity);
                activity.logStatEvent("item_clk", "qq_h5");
                break;
            case 3:
                BoxLoginActivity.setLoginFlag(activity, false);
                activity.beforeSocialLogin();
                BoxLoginActivity.loginWithWechat(activity);
                activity.logStatEvent("item_clk", "wechat");
                break;
        }
    }
}
