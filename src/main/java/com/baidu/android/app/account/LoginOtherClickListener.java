/*
 * Click handler that clears the suggestion list and the popup menu, then asks the activity to show
 * its other login options.
 */
package com.baidu.android.app.account;

import android.view.View;

public class LoginOtherClickListener implements View.OnClickListener {

    public final BoxLoginActivity activity;


    public LoginOtherClickListener(BoxLoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        activity.showSuggestView(false);
        activity.dismissWindowPopMenu();
        activity.showOtherLogin();

    }
}
