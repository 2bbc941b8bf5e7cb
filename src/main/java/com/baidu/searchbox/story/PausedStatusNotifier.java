/*
 * Reports the owner's playId to the reader through notifyVoicePlayStatus with third argument 2,
 * where the playing and resume notifiers pass 1.
 */
package com.baidu.searchbox.story;

import com.baidu.android.readersdk.ReaderManager;

public class PausedStatusNotifier implements Runnable {
    public final ReaderManagerCallbackImpl owner;

    public PausedStatusNotifier(ReaderManagerCallbackImpl owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public void run() {
        ReaderManager.getInstance(ReaderManagerCallbackImpl.getContext(this.owner)).notifyVoicePlayStatus(this.owner.playId, 0, 2, 0);
    }
}
