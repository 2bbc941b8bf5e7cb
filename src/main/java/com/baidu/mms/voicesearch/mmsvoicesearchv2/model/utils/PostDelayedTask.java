/*
 * Carries a delayed post from another thread to the main thread, where doTask calls
 * postTaskDelayedFromThread. The delay is counted from that moment, and doTask always reports
 * true.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils;

public class PostDelayedTask extends NormalTask {
    public final AsyncWorkThread thread;
    public final Cancelable task;
    public final long delayMillis;

    public PostDelayedTask(AsyncWorkThread thread,
                    Cancelable task,
                    long delayMillis) {
        super();
        this.thread = thread;
        this.task = task;
        this.delayMillis = delayMillis;
    }

    @Override
    public boolean doTask() {
        AsyncWorkThread.postTaskDelayedFromThread(thread, task, delayMillis);
        return true;
    }
}
