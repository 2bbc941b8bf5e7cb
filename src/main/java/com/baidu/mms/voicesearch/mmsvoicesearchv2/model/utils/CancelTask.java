/*
 * Carries a cancel request from another thread to the main thread, where doTask runs cancelTaskNow
 * on the owning AsyncWorkThread.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils;

public class CancelTask extends NormalTask {
    public final AsyncWorkThread thread;
    public final Cancelable task;

    public CancelTask(AsyncWorkThread thread,
               Cancelable task) {
        super();
        this.thread = thread;
        this.task = task;
    }

    @Override
    public boolean doTask() {
        AsyncWorkThread.cancelTaskNowFromThread(thread, task);
        return true;
    }
}
