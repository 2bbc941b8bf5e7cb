/*
 * Same relay as PostDelayedTask with zero delay: on the main thread it posts the task to the
 * worker, or parks it until the worker's handler exists.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils;

public class PostTask extends NormalTask {
    public final AsyncWorkThread thread;
    public final Cancelable task;

    public PostTask(AsyncWorkThread thread,
             Cancelable task) {
        super();
        this.thread = thread;
        this.task = task;
    }

    @Override
    public boolean doTask() {
        AsyncWorkThread.postTaskDelayedFromThread(thread, task, 0);
        return true;
    }
}
