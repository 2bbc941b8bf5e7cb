/*
 * Task that reports the PLAY music state to the shared TTSAdapter singleton;
 * VideoEventListener.onResume posts it to the UI thread after a 200 ms delay.
 */
package com.baidu.searchbox.feed.tts.video;

import com.baidu.searchbox.music.MusicPlayState;
import com.baidu.searchbox.music.adapter.TTSAdapter;

public class MusicPlayRunnable implements Runnable {
    public final VideoEventListener listener;

    public MusicPlayRunnable(VideoEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        TTSAdapter.getInstance().dispatchPlayState(MusicPlayState.PLAY, false);
    }
}
