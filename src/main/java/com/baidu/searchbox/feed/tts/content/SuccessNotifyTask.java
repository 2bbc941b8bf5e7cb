/*
 * Posted to the UI thread by LocalModelCheckCallback when both models exist; calls onSuccess if a
 * listener was given.
 */
package com.baidu.searchbox.feed.tts.content;

public class SuccessNotifyTask implements Runnable {

    public final LocalModelCheckCallback owner;

    public SuccessNotifyTask(LocalModelCheckCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.listener != null) {
            owner.listener.onSuccess();
        }
    }
}
