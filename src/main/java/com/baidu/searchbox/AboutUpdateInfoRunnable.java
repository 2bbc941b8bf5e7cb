package com.baidu.searchbox;

import com.baidu.searchbox.update.UpdateChecker;

/**
 * A newer version was found: the update button is usable again and the update dialog is shown;
 * it touches views, so it runs on the UI thread.
 */
public class AboutUpdateInfoRunnable implements Runnable {
    public final AboutUpdateListener updateListener;

    public AboutUpdateInfoRunnable(AboutUpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    @Override
    public void run() {
        AboutActivity activity = this.updateListener.activity;
        activity.updateButton.setClickable(true);
        activity.updateButton.setText(R.string.about_check_update);
        UpdateChecker.getInstance(activity.getApplicationContext()).showUpdateDialog(activity);
    }
}
