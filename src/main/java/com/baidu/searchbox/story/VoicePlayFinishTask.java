/*
 * Runnable that calls notifyVoicePlayStatus with the speech callback's mId, the fixed values 0 and
 * 4, and the stored errorCode. It reads owner.mId when it runs, not when it is created.
 */
package com.baidu.searchbox.story;

import com.baidu.android.readersdk.ReaderManager;

public class VoicePlayFinishTask implements Runnable{

    public final ReaderManagerCallbackImpl.SpeechCallback owner;
    public final int errorCode;

    public VoicePlayFinishTask(ReaderManagerCallbackImpl.SpeechCallback owner, int errorCode) {
        this.owner = owner;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        ReaderManager.getInstance(ReaderManagerCallbackImpl.getContext(owner.callbackImpl))
                .notifyVoicePlayStatus(owner.mId, 0, 4, errorCode);
    }
}
