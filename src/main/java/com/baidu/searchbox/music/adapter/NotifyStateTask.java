/*
 * Tells the scheduler's stateListener, if one is set, that the state changed, always passing the
 * value 1.
 */
package com.baidu.searchbox.music.adapter;

public class NotifyStateTask implements Runnable {

    public final EchoScheduler.SemanticListener owner;

    public NotifyStateTask(EchoScheduler.SemanticListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.scheduler.stateListener != null) {
            this.owner.scheduler.stateListener.onStateChanged(1);
        }
    }
}
