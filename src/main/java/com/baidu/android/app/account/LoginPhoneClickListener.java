/*
 * Click handler that hides the suggestion list and the popup menu before opening the activity's
 * phone login.
 */
package com.baidu.android.app.account;

import android.view.View;

public class LoginPhoneClickListener implements View.OnClickListener {

    public final BoxLoginActivity activity;


    public LoginPhoneClickListener(BoxLoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        activity.showSuggestView(false);
        activity.dismissWindowPopMenu();
        activity.openPhoneLogin();
    }
}
