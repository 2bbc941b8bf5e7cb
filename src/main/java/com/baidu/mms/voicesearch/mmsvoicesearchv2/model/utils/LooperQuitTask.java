/*
 * Stops the Looper of whichever thread runs doTask; AsyncWorkThread posts it to its worker, where
 * quit() discards all messages still queued.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils;

import android.os.Looper;

public class LooperQuitTask extends NormalTask {
    public final AsyncWorkThread thread;

    public LooperQuitTask(AsyncWorkThread thread) {
        super();
        this.thread = thread;
    }


    @Override
    public boolean doTask() {
        Looper.myLooper().quit();
        return true;
    }
}
