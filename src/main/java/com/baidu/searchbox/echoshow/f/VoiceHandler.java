/*
 * A Handler bound to the looper passed in that restarts recognition: every message delivered to it
 * makes the manager call startListening.
 */
package com.baidu.searchbox.echoshow.f;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

public class VoiceHandler extends Handler {

    public final VoiceRecognitionManager manager;
    public VoiceHandler(VoiceRecognitionManager manager, Looper mainLooper) {
        super(mainLooper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (VoiceRecognitionManager.DEBUG) {
            Log.d(VoiceRecognitionManager.TAG,"======================[Handler start]======================");
        }
        // The message's what and payload are never read; only the fact that a message arrived
        // matters.
        manager.startListening();
    }
}
