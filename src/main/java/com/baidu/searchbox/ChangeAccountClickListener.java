/*
 * Click handler that starts the login flow through HandleSSOActivity.accessLogin for the held
 * activity, then records statistics event 016102 with that activity's application context.
 */
package com.baidu.searchbox;

import android.view.View;

import com.baidu.searchbox.clickrank.StatisticsHelper;

public class ChangeAccountClickListener implements View.OnClickListener {
    public final HandleSSOActivity activity;

    public ChangeAccountClickListener(HandleSSOActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HandleSSOActivity.accessLogin(this.activity);
        StatisticsHelper.onEvent(this.activity.getApplicationContext(), "016102");
    }
}
