package com.baidu.searchbox.echoshow.tts;

import com.baidu.searchbox.feed.tts.player.TtsPlaybackListener;
import com.baidu.searchbox.util.Utility;

/**
 * Every callback is turned into a StatusChangeTask posted to the UI thread.
 */
public class TtsStatusListener implements TtsPlaybackListener {
    public final EchoshowTTSAdapter adapter;

    public TtsStatusListener(EchoshowTTSAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Only onStopped passes a real value. All other events send -1, so StatusChangeTask's reason
     * == 1 branch is reached only from a stop reason of 1.
     */
    private void notifyStatus(int reason) {
        Utility.runOnUiThread(new StatusChangeTask(this, reason));
    }

    @Override
    public void onStoppedInternally() {
        notifyStatus(-1);
    }

    @Override
    public void onStopped(int reason) {
        notifyStatus(reason);
    }

    @Override
    public void onInterrupt() {
        notifyStatus(-1);
    }

    @Override
    public void onPause() {
        notifyStatus(-1);
    }

    @Override
    public void onResume() {
        notifyStatus(-1);
    }

    @Override
    public void onStart() {
        notifyStatus(-1);
    }
}
