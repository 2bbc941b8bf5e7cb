/*
 * Posted by the worker's run() to the main thread. doTask installs the handler first and only then
 * flushes the pending tasks, so the flushed tasks are sent as messages instead of being queued
 * again.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils;

public class StartTask extends NormalTask {
    public final AsyncWorkThread thread;
    public final AsyncWorkThread.WeakHandler handler;

    public StartTask(AsyncWorkThread thread,
              AsyncWorkThread.WeakHandler handler) {
        super();
        this.thread = thread;
        this.handler = handler;
    }


    @Override
    public boolean doTask() {
        AsyncWorkThread.setHandlerFromThread(thread, handler);
        AsyncWorkThread.runPendingTasksFromThread(thread);
        return true;
    }
}
