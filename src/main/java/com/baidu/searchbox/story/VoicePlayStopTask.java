/*
 * Runnable that calls notifyVoicePlayStatus with the speech callback's mId and the fixed values 0,
 * 1 and 0. It reads owner.mId when it runs.
 */
package com.baidu.searchbox.story;

import com.baidu.android.readersdk.ReaderManager;

public class VoicePlayStopTask implements Runnable {
    public final ReaderManagerCallbackImpl.SpeechCallback owner;

    public VoicePlayStopTask(ReaderManagerCallbackImpl.SpeechCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ReaderManager.getInstance(ReaderManagerCallbackImpl.getContext(owner.callbackImpl))
                .notifyVoicePlayStatus(owner.mId, 0, 1, 0);
    }
}
