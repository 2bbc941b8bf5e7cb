/*
 * If already logged in, builds and stores a scope string, starts authorization and records event
 * "016101"; otherwise it only starts login and records nothing.
 */
package com.baidu.searchbox;

import android.view.View;

import com.baidu.searchbox.clickrank.StatisticsHelper;

public class LoginClickListener implements View.OnClickListener {
    public final HandleSSOActivity activity;

    public LoginClickListener(HandleSSOActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (HandleSSOActivity.accessLoginManager(this.activity).isLogin()) {
            // The scope must be stored before authorizing, because the AuthCallback classes read
            // it back through accessScope.
            HandleSSOActivity.accessSetScope(this.activity, HandleSSOActivity.accessBuildScopeString(this.activity));
            HandleSSOActivity.accessAuthorize(this.activity);
            StatisticsHelper.onEvent(this.activity.getApplicationContext(), "016101");
            return;
        }
        HandleSSOActivity.accessLogin(this.activity);
    }
}
