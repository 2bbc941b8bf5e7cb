package com.baidu.searchbox.lockscreen.template;

import com.baidu.searchbox.lockscreen.video2.VideoPlayer2;

/**
 * Follows the player of a lock screen video card: a pause shows the paused state, an error the
 * error state, and the end of the video the cover again.
 */
public class VideoCardPlayerListener implements VideoPlayer2.PlayerListener {
    public final LockScreenVideoPlayView view;

    public VideoCardPlayerListener(LockScreenVideoPlayView view) {
        this.view = view;
    }

    @Override
    public void onPlayed() {
        view.setVideoState(LockScreenVideoPlayView.LockScreenVideoState.Playing);
    }

    @Override
    public void onPaused() {
        view.setVideoState(LockScreenVideoPlayView.LockScreenVideoState.Pause);
    }

    @Override
    public void onError(int what) {
        view.resetVideo(true);
    }

    @Override
    public void onEnded() {
        // Ending the player after a reset reports its end again; the card is then back at its
        // cover and stays there.
        if (view.isPlaying()) {
            view.resetVideo(false);
        }
    }

    @Override
    public void onInfo(int what, Object obj) {
    }
}
