/*
 * Confirm button handler for the birthday editor; a tap hands straight off to the activity's
 * static triggerSaveBirthday, which holds the save logic.
 */
package com.baidu.searchbox.account.userinfo.activity;

import android.view.View;

public class BirthdayConfirmClickListener implements View.OnClickListener {
    public final AccountBirthdayEditActivity activity;

    public BirthdayConfirmClickListener(AccountBirthdayEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AccountBirthdayEditActivity.triggerSaveBirthday(activity);
    }
}
