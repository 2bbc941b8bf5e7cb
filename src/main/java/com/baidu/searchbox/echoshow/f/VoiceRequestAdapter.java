/*
 * Request listener that, when the SDK reports success, clears the manager's handler queue and
 * starts listening again.
 */
package com.baidu.searchbox.echoshow.f;

import android.util.Log;

import com.baidu.duer.dcs.api.IVoiceRequestListener;

public class VoiceRequestAdapter implements IVoiceRequestListener {

    public final VoiceRecognitionManager manager;

    public VoiceRequestAdapter(VoiceRecognitionManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSucceed() {
        if (VoiceRecognitionManager.DEBUG) {
            Log.d(VoiceRecognitionManager.TAG, "[final stopVoiceRecognition Success]");
        }
        // Passing null removes every pending message and callback, so a queued VoiceHandler
        // restart cannot fire on top of this direct one.
        VoiceRecognitionManager.getHandler(manager).removeCallbacksAndMessages(null);
        manager.startListening();
    }
}
