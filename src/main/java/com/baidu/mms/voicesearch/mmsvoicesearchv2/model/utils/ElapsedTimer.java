/*
 * Per-thread stopwatch: start() records the current time for the calling thread, and elapsed()
 * returns now minus that value, e.g. 1250 - 1000 = 250 ms.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils;

public class ElapsedTimer {
    public static final ThreadLocal<Long> startTimes = new TimestampLocal();

    public static final void start() {
        startTimes.set(System.currentTimeMillis());
    }

    public static final long elapsed() {
        return System.currentTimeMillis() - startTimes.get().longValue();
    }
}
