/*
 * Adapts the SDK's long-audio callback by forwarding each event name and payload, unchanged, to
 * the owning manager's static dispatch method.
 */
package com.baidu.searchbox.echoshow.f;

import com.baidu.duer.dcs.api.ILongAudioListener;

public class LongAudioResultListener extends ILongAudioListener {

    public final VoiceRecognitionManager manager;

    public LongAudioResultListener(VoiceRecognitionManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(String event, String result) {
        VoiceRecognitionManager.dispatchResult(manager, event, result);
    }
}
