/*
 * Task that first tells the helper's listener the video is prepared and then reports the PLAY
 * state to the TTSAdapter singleton. The listener step is skipped when no listener is set, but
 * PLAY is still reported.
 */
package com.baidu.searchbox.feed.tts.video;

import com.baidu.searchbox.music.MusicPlayState;
import com.baidu.searchbox.music.adapter.TTSAdapter;

public class VideoRestartRunnable implements Runnable {
    public final TTSVideoHelper helper;

    public VideoRestartRunnable(TTSVideoHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        if (this.helper.listener != null) {
            this.helper.listener.onVideoPrepared();
        }
        TTSAdapter.getInstance().dispatchPlayState(MusicPlayState.PLAY, false);
    }
}
