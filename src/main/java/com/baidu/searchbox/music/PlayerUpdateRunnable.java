/*
 * Task that refreshes the activity's UI through SmartTtsPlayerActivity.refreshUi when run.
 */
package com.baidu.searchbox.music;

public class PlayerUpdateRunnable implements java.lang.Runnable {

    public final SmartTtsPlayerActivity activity;

    public PlayerUpdateRunnable(SmartTtsPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SmartTtsPlayerActivity.refreshUi(activity);
    }
}
