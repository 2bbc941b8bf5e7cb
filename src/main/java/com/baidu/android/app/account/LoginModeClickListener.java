/*
 * Click handler that hides the suggestion list and the popup menu, then calls changeLoginMode with
 * 0 on the activity.
 */
package com.baidu.android.app.account;

import android.view.View;

public class LoginModeClickListener implements View.OnClickListener {

    public final BoxLoginActivity activity;

    public LoginModeClickListener(BoxLoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        activity.showSuggestView(false);
        activity.dismissWindowPopMenu();
        activity.changeLoginMode(0);
    }
}
