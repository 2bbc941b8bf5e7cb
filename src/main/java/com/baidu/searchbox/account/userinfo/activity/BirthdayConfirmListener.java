/*
 * Confirm-button handler of the birthday picker dialog. It copies the picked year, month and day
 * from the dialog into the activity and marks the birthday as set, then derives age and horoscope
 * from those stored values and shows them.
 */
package com.baidu.searchbox.account.userinfo.activity;

import android.content.DialogInterface;

public class BirthdayConfirmListener implements DialogInterface.OnClickListener {
    public final AccountBirthdayEditActivity activity;

    public BirthdayConfirmListener(AccountBirthdayEditActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AccountBirthdayEditActivity.setBirthdaySet(activity, true);
        AccountBirthdayEditActivity.setBirthYear(activity, AccountBirthdayEditActivity.getDialog(activity).getYear());
        AccountBirthdayEditActivity.setBirthMonth(activity, AccountBirthdayEditActivity.getDialog(activity).getMouth());
        AccountBirthdayEditActivity.setBirthDay(activity, AccountBirthdayEditActivity.getDialog(activity).getDay());
        // Age and horoscope read the fields back through the getters, so the setters above must
        // run first; getMouth supplies the month value.
        int age = activity.calculateAge(
                AccountBirthdayEditActivity.getBirthYear(activity), AccountBirthdayEditActivity.getBirthMonth(activity),
                AccountBirthdayEditActivity.getBirthDay(activity));
        String horoscope = activity.getHoroscope(AccountBirthdayEditActivity.getBirthMonth(activity),
                AccountBirthdayEditActivity.getBirthDay(activity));
        AccountBirthdayEditActivity.showMessage(activity, String.valueOf(age), horoscope);
    }
}
