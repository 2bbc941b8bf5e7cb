/*
 * Reports the owner's playId to the reader through notifyVoicePlayStatus with third argument 1,
 * the same call ResumeStatusNotifier makes; PausedStatusNotifier passes 2.
 */
package com.baidu.searchbox.story;

import com.baidu.android.readersdk.ReaderManager;

public class PlayingStatusNotifier implements Runnable {
    public final ReaderManagerCallbackImpl owner;

    public PlayingStatusNotifier(ReaderManagerCallbackImpl owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public void run() {
        ReaderManager.getInstance(ReaderManagerCallbackImpl.getContext(this.owner)).notifyVoicePlayStatus(this.owner.playId, 0, 1, 0);
    }
}
