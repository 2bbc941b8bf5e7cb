package com.baidu.android.common;

import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.clickrank.StatisticsHelper;

/**
 * Logs and counts an uncaught exception, then hands it to the previous handler.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public Thread.UncaughtExceptionHandler mDefaultHandler = null;

    public CrashHandler(final Thread.UncaughtExceptionHandler defaultHandler) {
        mDefaultHandler = defaultHandler;
    }

    @Override
    public void uncaughtException(final Thread thread, final Throwable throwable) {
        Log.e("BdUncaughtExceptionHandler", "BdUncaughtExceptionHandler throwable:" + Log.getStackTraceString(throwable));

        // StatisticsHelper writes the event to its file at once, so it is kept before the default
        // handler ends the process.
        StatisticsHelper
                .onEvent(AppContextHolder.getAppContext(),
                    "010173");

        // Without a previous handler, the crash is only logged and counted.
        if(mDefaultHandler != null){
            mDefaultHandler.uncaughtException(thread, throwable);
        }
    }

}
