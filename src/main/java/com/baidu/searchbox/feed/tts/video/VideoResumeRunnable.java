/*
 * Resumes the video held by a shared TTSVideoHelper when run as a task. It reads and updates the
 * helper's videoState, player and listener, and tells TTSAdapter that playback is now in the PLAY
 * state. Which order the player, listener and UI are driven in depends on whether videoState was
 * Pause when the task ran.
 */
package com.baidu.searchbox.feed.tts.video;

import android.util.Log;

import com.baidu.searchbox.music.MusicPlayState;
import com.baidu.searchbox.music.adapter.TTSAdapter;

public class VideoResumeRunnable implements Runnable {
    public final TTSVideoHelper helper;

    public VideoResumeRunnable(TTSVideoHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        boolean isPausing;
        // A null player is only reported with a stack trace in debug builds; run still goes on,
        // and each later player call checks for null itself.
        if (this.helper.player == null && TTSVideoHelper.DEBUG) {
            new RuntimeException("videoProxy is null in resume").printStackTrace();
        }
        // Outside Pause, the player resumes before the listener hears onVideoPrepared. From Pause, TTS
        // playback is stopped, the listener hears attachVideoHolder then onVideoPrepared, and the player
        // resumes last.
        if (this.helper.videoState == TTSVideoHelper.FeedVideoState.Pause) {
            isPausing = true;
        } else {
            isPausing = false;
        }
        if (!isPausing) {
            if (TTSVideoHelper.DEBUG) {
                Log.d(TTSVideoHelper.TAG, " notnotify and proxy resume");
            }
            if (this.helper.player != null) {
                this.helper.player.resume();
            }
        }
        // State becomes Playing on both paths, before any listener callback, so listeners already
        // see Playing.
        this.helper.videoState = TTSVideoHelper.FeedVideoState.Playing;
        if (!isPausing && this.helper.listener != null) {
            this.helper.listener.onVideoPrepared();
        }
        TTSAdapter.getInstance().dispatchPlayState(MusicPlayState.PLAY, false);
        if (isPausing) {
            if (TTSVideoHelper.DEBUG) {
                Log.d(TTSVideoHelper.TAG, " notify ui");
            }
            // The UI is refreshed only on the path that starts from Pause, and it happens before
            // the listener callbacks.
            TTSAdapter.getInstance().notifyUi();
            if (this.helper.listener != null) {
                this.helper.listener.attachVideoHolder();
                this.helper.listener.onVideoPrepared();
            }
            if (this.helper.player != null) {
                this.helper.player.resume();
            }
        }
    }
}
