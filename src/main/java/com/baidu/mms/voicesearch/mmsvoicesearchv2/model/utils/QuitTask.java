/*
 * Relays quit() to the main thread, which then posts a LooperQuitTask to the worker through
 * postQuit.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils;

public class QuitTask extends NormalTask {
    public final AsyncWorkThread thread;

    public QuitTask(AsyncWorkThread thread) {
        super();
        this.thread = thread;
    }


    @Override
    public boolean doTask() {

        AsyncWorkThread.quitFromThreadHelper(thread);
        return true;
    }
}
