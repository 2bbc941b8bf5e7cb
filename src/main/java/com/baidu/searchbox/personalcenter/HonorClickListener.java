/*
 * Opens the level page on click by reading a configured command string and handing it to the
 * command invoker.
 */
package com.baidu.searchbox.personalcenter;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.net.ConfigRequestBase;
import com.baidu.searchbox.util.Utility;

/**
 * 点击等级入口的listener，读取配置的命令并执行
 *
 */
public class HonorClickListener implements View.OnClickListener {

    /**
     * 所属的用户登录视图
     *
     */
    public final UserLoginView loginView;

    public HonorClickListener(UserLoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public void onClick(View v) {
        // Reads the stored config value under personal_level_key; when nothing is stored, the
        // inline JSON command is returned as the default.
        String command = ConfigRequestBase.getString(loginView.getContext(), "personal_level_key", "{\"mode\":\"0\",\"intent\":\"intent:#Intent;B.bdsb_append_param=true;S.bdsb_light_start_url=https://portal.example/honor/grade.html?_f=na_profile;S.showtitlebar=1;S.showtoolbar=0;end\",\"class\":\"com.baidu.searchbox.lightbrowser.LightBrowserActivity\",\"min_v\":\"16787968\"}");
        // An empty value means the click does nothing.
        if (!TextUtils.isEmpty(command)){
            Utility.invokeCommand(loginView.getContext(), command);
        }
    }

}
