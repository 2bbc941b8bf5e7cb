/*
 * Runnable that refreshes the TTS activity's UI when run, so the refresh can be scheduled for
 * later.
 */
package com.baidu.searchbox.music;

public class TtsDelayedTask implements Runnable {
    public final MusicActivityForTts activity;

    public TtsDelayedTask(MusicActivityForTts activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updateUI();
    }
}
