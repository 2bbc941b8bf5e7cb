/*
 * Forwards speech callbacks from the controller to the adapter. A finish and an error both go to
 * onSpeechFinished, so a failed sentence advances the queue exactly like a completed one. The
 * other callbacks do nothing apart from optional debug logging.
 */
package com.baidu.searchbox.echoshow.tts;

import android.util.Log;

import com.baidu.searchbox.feed.tts.player.SpeechCallback;

public class SpeechEventListener implements SpeechCallback {
    public final EchoshowTTSAdapter adapter;

    public SpeechEventListener(EchoshowTTSAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSpeechStart(String speechID) {

    }

    @Override
    public void onSpeechProgressChanged(String speechID, int progress) {

    }

    @Override
    public void onSpeechFinish(String speechID) {
        // Logging is only active when the adapter's DEBUG flag is on, which depends on the global
        // debug setting.
        if (EchoshowTTSAdapter.DEBUG) {
            Log.d(EchoshowTTSAdapter.TAG, "EchoshowTTSAdapter onSpeechFinish, " + speechID);
        }

        EchoshowTTSAdapter.onSpeechFinished(adapter, speechID);
    }

    @Override
    public void onSpeechError(String speechID, int extraCode, String extras) {
        if (EchoshowTTSAdapter.DEBUG) {
            Log.d(EchoshowTTSAdapter.TAG, "EchoshowTTSAdapter onError");
        }

        // An error is treated as a finish with the same id, so a failed sentence does not stop the
        // queue.
        EchoshowTTSAdapter.onSpeechFinished(adapter, speechID);
    }

    @Override
    public void onSpeechPosition(String s, int i) {

    }

    @Override
    public void onSynthesizeStart(String s) {
        if (EchoshowTTSAdapter.DEBUG) {
            Log.d(EchoshowTTSAdapter.TAG, "EchoshowTTSAdapter onSynthesizeStart");
        }
    }

    @Override
    public void onSynthesizeFinish(String s) {

    }
}
