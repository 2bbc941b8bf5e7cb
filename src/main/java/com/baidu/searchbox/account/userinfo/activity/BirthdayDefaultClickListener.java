/*
 * Opens the birthday picker dialog preset to a fixed default date instead of whatever it showed
 * before.
 */
package com.baidu.searchbox.account.userinfo.activity;

import android.view.View;

public class BirthdayDefaultClickListener implements View.OnClickListener {
    public final AccountBirthdayEditActivity activity;

    public BirthdayDefaultClickListener(AccountBirthdayEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is set to year 1980, month 1, day 1 before show is called, so every tap opens
        // it on that same date.
        AccountBirthdayEditActivity.getDialog(activity).setYear(1980);
        AccountBirthdayEditActivity.getDialog(activity).setMouth(1);
        AccountBirthdayEditActivity.getDialog(activity).setDay(1);
        AccountBirthdayEditActivity.getDialog(activity).show();
    }
}
