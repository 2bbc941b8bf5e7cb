/*
 * Click handler that hides the name suggestions and the popup menu before switching the activity
 * to the MERGE login type, so neither overlay stays open over the new mode.
 */
package com.baidu.android.app.account;

import android.view.View;

import com.baidu.sapi2.dto.LoginDTO;

public class LoginMergeClickListener implements View.OnClickListener {

    public final BoxLoginActivity activity;

    public LoginMergeClickListener(BoxLoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        activity.showSuggestView(false);
        activity.dismissWindowPopMenu();
        activity.switchLoginMode(LoginDTO.LoginType.MERGE);
    }
}
