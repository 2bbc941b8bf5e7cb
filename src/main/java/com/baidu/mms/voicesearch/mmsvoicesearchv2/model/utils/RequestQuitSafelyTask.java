/*
 * Relays quitSafely() to the main thread, which then posts a QuitSafelyTask to the worker's queue.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils;

public class RequestQuitSafelyTask extends NormalTask {
    public final AsyncWorkThread thread;

    public RequestQuitSafelyTask(AsyncWorkThread thread) {
        super();
        this.thread = thread;
    }

    @Override
    public boolean doTask() {
        AsyncWorkThread.quitSafelyFromThread(thread);
        return true;
    }
}
