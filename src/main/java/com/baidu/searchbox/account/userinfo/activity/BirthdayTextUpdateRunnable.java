/*
 * Runnable that writes two prepared strings into the birthday editor, firstText into the age view
 * and secondText into the horoscope view, so the update can be posted to run on the UI thread.
 */
package com.baidu.searchbox.account.userinfo.activity;

public class BirthdayTextUpdateRunnable implements Runnable {
    public final AccountBirthdayEditActivity activity;
    public final String firstText;
    public final String secondText;

    public BirthdayTextUpdateRunnable(AccountBirthdayEditActivity activity, String firstText, String secondText) {
        this.activity = activity;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public void run() {
        AccountBirthdayEditActivity.getAgeTxt(activity).setText(firstText);
        AccountBirthdayEditActivity.getHoroscopeTxt(activity).setText(secondText);
    }
}
