/*
 * Carries one update's data and flag to the UI thread. It delivers them to the notifier's listener
 * as read when run() executes, not when the update was posted.
 */
package com.baidu.searchbox.home;

/**
 * 在UI线程回调UpdateListener的Runnable。
 */
public class NotifyUpdateRunnable implements Runnable {

    public final HomeUpdateNotifier notifier;
    public final String data;
    public final boolean suspect;

    public NotifyUpdateRunnable(HomeUpdateNotifier notifier, final String data, boolean suspect) {
        this.notifier = notifier;
        this.data = data;
        this.suspect = suspect;
    }

    @Override
    public void run() {
        HomeUpdateNotifier.getListener(this.notifier).onUpdate(this.data, this.suspect);
    }
}
