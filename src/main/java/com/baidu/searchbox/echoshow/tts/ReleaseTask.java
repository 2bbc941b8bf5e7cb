/*
 * Undoes InitTask on the UI thread. It stops the controller and unregisters both adapter
 * listeners, and when release is true it also releases the FeedTTSController itself.
 */
package com.baidu.searchbox.echoshow.tts;

import com.baidu.searchbox.feed.tts.FeedTTSController;

public class ReleaseTask implements Runnable {
    public final EchoshowTTSAdapter adapter;
    public final boolean release;

    public ReleaseTask(EchoshowTTSAdapter adapter, boolean release) {
        this.adapter = adapter;
        this.release = release;
    }

    @Override
    public void run() {
        FeedTTSController.getInstance().stop();
        FeedTTSController.getInstance().unregisterFeedListener(EchoshowTTSAdapter.getSpeechListener(adapter));
        FeedTTSController.getInstance().unregisterPlayerListener(EchoshowTTSAdapter.getStatusListener(adapter));
        if (release) {
            FeedTTSController.release();
        }
    }
}
