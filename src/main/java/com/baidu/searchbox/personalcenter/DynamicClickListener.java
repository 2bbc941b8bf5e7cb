/*
 * Handles taps on the header's dynamics entry: a logged-out user is sent to login, and a logged-in
 * user gets a slide transition and then the user info page. In both cases UBC event "179" is
 * logged afterward with type and from tags.
 */
package com.baidu.searchbox.personalcenter;

import android.view.View;

import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.ubc.UBC;

import java.util.HashMap;
import java.util.Map;

/**
 * 点击动态入口的listener，未登录时先登录
 * 
 */
public class DynamicClickListener implements View.OnClickListener {

    /**
     * 个人中心头部视图
     * 
     */
    public final PersonCenterHeaderView headerView;

    public DynamicClickListener(PersonCenterHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onClick(View v) {
        if (!PersonCenterHeaderView.getLoginManager(headerView).isLogin()) {
            PersonCenterHeaderView.startLogin(headerView);
        } else {
            // Sets the enter and exit animations first, so they are in place when openUserInfo
            // launches the page.
            BaseActivity.setNextPendingTransition(com.baidu.searchbox.R.anim.slide_in_from_right,
                    com.baidu.searchbox.R.anim.slide_out_to_left,
                    com.baidu.searchbox.R.anim.slide_in_from_left,
                    com.baidu.searchbox.R.anim.slide_out_to_right);
            PersonCenterHeaderView.openUserInfo(headerView);
        }
        // Logged regardless of login state, so a click that only triggers login is counted too.
        Map<String, String> extValues = new HashMap<String, String>();
        extValues.put("type", "dongtai");
        extValues.put("from", "wode");
        UBC.onEvent("179", extValues);
    }

}
