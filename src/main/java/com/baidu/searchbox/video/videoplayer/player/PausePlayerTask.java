/*
 * Wraps a VideoViewPlayer so its pause() can run later as a posted Runnable, which is how
 * release() defers the view's pause.
 */
package com.baidu.searchbox.video.videoplayer.player;

import android.util.Log;

/**
 * A task used to pause video play
 */
public class PausePlayerTask implements Runnable {

    public final VideoViewPlayer videoPlayer;

    public PausePlayerTask(VideoViewPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    @Override
    public void run() {
        Log.d("BVideoViewPlayer", "pause inside");
        videoPlayer.pause();
    }
}
