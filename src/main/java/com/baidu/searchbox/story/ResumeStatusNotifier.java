/*
 * Makes the same notifyVoicePlayStatus call as PlayingStatusNotifier, reporting the owner's playId
 * with third argument 1, read when run rather than when constructed.
 */
package com.baidu.searchbox.story;

import com.baidu.android.readersdk.ReaderManager;

public class ResumeStatusNotifier implements Runnable {
    public final ReaderManagerCallbackImpl owner;

    public ResumeStatusNotifier(ReaderManagerCallbackImpl owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public void run() {
        ReaderManager.getInstance(ReaderManagerCallbackImpl.getContext(this.owner)).notifyVoicePlayStatus(this.owner.playId, 0, 1, 0);
    }
}
