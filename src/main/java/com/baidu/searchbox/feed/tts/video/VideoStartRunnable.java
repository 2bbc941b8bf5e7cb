/*
 * Task that first tells the helper's listener the video is prepared, skipping this when no
 * listener is set, and then reports the PLAY state to the TTSAdapter singleton.
 */
package com.baidu.searchbox.feed.tts.video;

import com.baidu.searchbox.music.MusicPlayState;
import com.baidu.searchbox.music.adapter.TTSAdapter;

public class VideoStartRunnable implements Runnable {
    public final TTSVideoHelper helper;

    public VideoStartRunnable(TTSVideoHelper helper) {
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
