/*
 * Runs on the UI thread once the adapter has no sentence or queued item left, and tells
 * EchoScheduler that the voice output is complete.
 */
package com.baidu.searchbox.echoshow.tts;

import android.util.Log;

import com.baidu.searchbox.music.adapter.EchoScheduler;

public class SpeechFinishTask implements Runnable {
    public final EchoshowTTSAdapter adapter;

    public SpeechFinishTask(EchoshowTTSAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        EchoScheduler.getInstance().notifyVoiceCompleted();
        if (EchoshowTTSAdapter.DEBUG) {
            Log.d("TtsCardDirector", "---> voice speech finish");
        }
    }
}
