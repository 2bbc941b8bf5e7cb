/*
 * Stops the current thread's Looper. On API 18 and later it uses quitSafely, which lets messages
 * already due run and drops delayed ones; older versions fall back to quit.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils;

import android.os.Build;
import android.os.Looper;

public class QuitSafelyTask extends NormalTask {
    public final AsyncWorkThread thread;

    public QuitSafelyTask(AsyncWorkThread thread) {
        super();
        this.thread = thread;
    }


    @Override
    public boolean doTask() {

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Looper.myLooper().quitSafely();
        }else {
            Looper.myLooper().quit();
        }
        return true;
    }
}
