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
        // A missing player is only reported in debug builds; every player call below stays
        // null-guarded.
        if (TTSVideoHelper.playerOf(this.helper) == null && TTSVideoHelper.DEBUG) {
            new RuntimeException("videoProxy is null in resume").printStackTrace();
        }
        // Outside Pause, the player resumes before the listener hears onVideoPlay. From Pause, TTS
        // playback is stopped, the listener hears onVideoResume then onVideoPlay, and the player
        // resumes last.
        if (TTSVideoHelper.videoStateOf(this.helper) == TTSVideoHelper.FeedVideoState.Pause) {
            isPausing = true;
        } else {
            isPausing = false;
        }
        if (!isPausing) {
            if (TTSVideoHelper.DEBUG) {
                Log.d(TTSVideoHelper.TAG, " notnotify and proxy resume");
            }
            if (TTSVideoHelper.playerOf(this.helper) != null) {
                TTSVideoHelper.playerOf(this.helper).resume();
            }
        }
        // State becomes Playing on both paths, before any listener call.
        TTSVideoHelper.setVideoState(this.helper, TTSVideoHelper.FeedVideoState.Playing);
        if (!isPausing && TTSVideoHelper.listenerOf(this.helper) != null) {
            TTSVideoHelper.listenerOf(this.helper).onVideoPlay();
        }
        TTSAdapter.getInstance().dispatchPlayState(MusicPlayState.PLAY, false);
        if (isPausing) {
            if (TTSVideoHelper.DEBUG) {
                Log.d(TTSVideoHelper.TAG, " notify ui");
            }
            // Runs after PLAY has already been dispatched above.
            TTSAdapter.getInstance().stopPlayback();
            if (TTSVideoHelper.listenerOf(this.helper) != null) {
                TTSVideoHelper.listenerOf(this.helper).onVideoResume();
                TTSVideoHelper.listenerOf(this.helper).onVideoPlay();
            }
            if (TTSVideoHelper.playerOf(this.helper) != null) {
                TTSVideoHelper.playerOf(this.helper).resume();
            }
        }
    }
}
