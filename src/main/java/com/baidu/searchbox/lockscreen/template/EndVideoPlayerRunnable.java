package com.baidu.searchbox.lockscreen.template;

/**
 * Posted when a lock screen video card stops: its player is ended, so the card shows its cover.
 */
public class EndVideoPlayerRunnable implements Runnable {
    public final LockScreenVideoPlayView view;

    public EndVideoPlayerRunnable(LockScreenVideoPlayView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.videoPlayer != null) {
            view.videoPlayer.end();
        }
    }
}
