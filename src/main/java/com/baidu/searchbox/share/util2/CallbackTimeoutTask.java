/*
 * Posted with a 3 second delay and run on the helper's Handler, it cancels the helper's current
 * location task unless that task is already cancelled, which routes the task to onCancelled and
 * onFailed.
 */
package com.baidu.searchbox.share.util2;

public class CallbackTimeoutTask implements Runnable {
    public final CallbackLocationHelper owner;

    public CallbackTimeoutTask(CallbackLocationHelper owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (!this.owner.locationTask.isCancelled()) {
            this.owner.locationTask.cancel(true);
        }
    }
}
