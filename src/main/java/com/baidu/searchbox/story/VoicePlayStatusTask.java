/*
 * Runnable that calls notifyVoicePlayStatus with the speech callback's mId, the stored playStatus,
 * the fixed code 3 and error 0. It reads owner.mId when it runs.
 */
package com.baidu.searchbox.story;

import com.baidu.android.readersdk.ReaderManager;

public class VoicePlayStatusTask implements Runnable {

    public final ReaderManagerCallbackImpl.SpeechCallback owner;
    public final int playStatus;

    public VoicePlayStatusTask(ReaderManagerCallbackImpl.SpeechCallback owner, int playStatus) {
        this.owner = owner;
        this.playStatus = playStatus;
    }

    @Override
    public void run() {
        ReaderManager.getInstance(ReaderManagerCallbackImpl.getContext(owner.callbackImpl))
                .notifyVoicePlayStatus(owner.mId, playStatus, 3, 0);
    }
}
