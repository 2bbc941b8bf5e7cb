package com.baidu.searchbox.echoshow.tts;

import com.baidu.searchbox.feed.tts.FeedTTSController;
import com.baidu.searchbox.feed.tts.player2.TtsData;

/**
 * Speech is always started from the UI thread, with stopInternal called before every speak.
 */
public class PlaySpeechTask implements Runnable {
    public final EchoshowTTSAdapter adapter;
    public final TtsData speechItem;

    public PlaySpeechTask(EchoshowTTSAdapter adapter, TtsData speechItem) {
        this.adapter = adapter;
        this.speechItem = speechItem;
    }

    @Override
    public void run() {
        FeedTTSController.getInstance().stopInternal();
        FeedTTSController.getInstance().speak(speechItem);
    }
}
