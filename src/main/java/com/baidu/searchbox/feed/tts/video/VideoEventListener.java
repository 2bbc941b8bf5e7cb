/*
 * Receives video player control callbacks on behalf of a TTSVideoHelper and turns some of them
 * into changes on that helper. A resume marks the helper's videoState as Playing and then posts
 * MusicPlayRunnable, which reports PLAY to the TTS adapter after 200 ms on the UI thread. A volume
 * change calls the helper's stopIfPlaying. The other callbacks only log, and only when debugging
 * is on.
 */
package com.baidu.searchbox.feed.tts.video;

import android.util.Log;

import com.baidu.searchbox.feed.video.VideoPlayer2;
import com.baidu.searchbox.util.Utility;

public class VideoEventListener implements VideoPlayer2.VideoControlListener {
    public final TTSVideoHelper helper;

    public VideoEventListener(TTSVideoHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onResume() {
        this.helper.videoState = TTSVideoHelper.FeedVideoState.Playing;
        // The state is set before posting, so code that reads videoState during the 200 ms delay
        // already sees Playing.
        Utility.runOnUiThread(new MusicPlayRunnable(this), 200L);
    }

    @Override
    public void onShare() {
        if (TTSVideoHelper.DEBUG) {
            Log.d(TTSVideoHelper.TAG, "onShare: ");
        }
    }

    @Override
    public void onClose() {
        if (TTSVideoHelper.DEBUG) {
            Log.d(TTSVideoHelper.TAG, "onPlay1Third: ");
        }
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (TTSVideoHelper.DEBUG) {
            Log.d(TTSVideoHelper.TAG, "onPlayBtnClicked: ");
        }
    }

    @Override
    public void onVolumeChanged(int volume) {
        if (TTSVideoHelper.DEBUG) {
            Log.d(TTSVideoHelper.TAG, "onEnd: ");
        }
        this.helper.stopIfPlaying();
    }

    @Override
    public void onUrlChanged(String url) {
        if (TTSVideoHelper.DEBUG) {
            Log.d(TTSVideoHelper.TAG, "onVideoSwitchMode: ");
        }
    }
}
