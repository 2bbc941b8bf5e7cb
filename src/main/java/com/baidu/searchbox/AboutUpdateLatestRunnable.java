package com.baidu.searchbox;

import com.baidu.android.ext.widget.toast.ToastBuilder;

/**
 * The check found no newer version: the update button is usable again and the already-latest
 * toast is shown; it touches views, so it runs on the UI thread.
 */
public class AboutUpdateLatestRunnable implements Runnable {
    public final AboutUpdateListener updateListener;

    public AboutUpdateLatestRunnable(AboutUpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    @Override
    public void run() {
        AboutActivity activity = this.updateListener.activity;
        activity.updateButton.setClickable(true);
        activity.updateButton.setText(R.string.about_check_update);
        ToastBuilder.makeText(activity, R.string.update_toast_already_latest).show();
    }
}
