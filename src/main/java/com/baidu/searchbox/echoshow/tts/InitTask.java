package com.baidu.searchbox.echoshow.tts;

import com.baidu.searchbox.feed.tts.FeedTTSController;

/**
 * Registers both listeners on the UI thread, then refreshes the UI through notifyUi.
 */
public class InitTask implements Runnable {
    public final EchoshowTTSAdapter adapter;

    public InitTask(EchoshowTTSAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        FeedTTSController.getInstance().registerFeedListener(EchoshowTTSAdapter.getSpeechListener(adapter));
        FeedTTSController.getInstance().registerPlayerListener(EchoshowTTSAdapter.getStatusListener(adapter));

        adapter.notifyUi();
    }
}
