/*
 * Logging helper for the sync code. Each message goes to the Android log under the single tag
 * sync, prefixed with the calling thread's name and the caller's tag. Nothing is logged unless
 * debugEnabled is true.
 */
package com.baidu.searchbox.sync.util;

import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class SyncLog {
    public static Interceptable $ic;

    /**
     * Starts from the app's debug flag, and is volatile so a change made on any thread applies to
     * later calls on all threads.
     */
    public static volatile boolean debugEnabled = AppContextHolder.DEBUG;

    public static void debug(String tag, String msg) {
        final Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(50401, null, tag, msg) != null) {
            return;
        }

        if (debugEnabled) {
            // For example, on thread main with tag Foo and message bar, the line reads main : Tag:
            // Foo: msg: bar.
            Log.d("sync", getThreadName() + " : Tag: " + tag + ": msg: " + msg);
        }
    }

    public static void debug(String tag, String msg, Throwable throwable) {
        final Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLLL(50402, null, tag, msg, throwable) != null) {
            return;
        }

        if (debugEnabled) {
            // Same format, with the throwable's stack trace added by Log.d.
            Log.d("sync", getThreadName() + " : Tag: " + tag + ": msg: " + msg, throwable);
        }
    }


    public static void warn(String tag, String msg) {
        final Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(50406, null, tag, msg) != null) {
            return;
        }

        // Warnings are also suppressed when debugging is off.
        if (debugEnabled) {
            Log.w("sync", getThreadName() + " : Tag: " + tag + ": msg: " + msg);
        }
    }

    public static void error(String tag, String msg) {
        final Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(50403, null, tag, msg) != null) {
            return;
        }

        // Errors are likewise logged only when debugEnabled is set.
        if (debugEnabled) {
            Log.e("sync", getThreadName() + " : Tag: " + tag + ": msg: " + msg);
        }
    }

    public static void error(String tag, String msg, Throwable throwable) {
        final Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLLL(50404, null, tag, msg, throwable) != null) {
            return;
        }

        if (debugEnabled) {
            Log.e("sync", getThreadName() + " : Tag: " + tag + ": msg: " + msg, throwable);
        }
    }

    private static String getThreadName() {
        final Interceptable interceptable = $ic;
        InterceptResult r;
        if (interceptable != null && (r = interceptable.invokeV(50405, null)) != null) {
            return (String) r.objValue;
        }

        // Returns the name of the thread calling the log method, because the helpers run on the
        // caller's thread.
        return Thread.currentThread().getName();
    }
}
