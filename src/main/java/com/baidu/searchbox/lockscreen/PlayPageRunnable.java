package com.baidu.searchbox.lockscreen;

/**
 * Starts the video of the page at index, once the rebuilt pages have settled.
 */
public class PlayPageRunnable implements Runnable {
    public final LockScreenActivity activity;
    public final int index;

    public PlayPageRunnable(LockScreenActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        activity.playVideoPage(index, 0);
    }
}
