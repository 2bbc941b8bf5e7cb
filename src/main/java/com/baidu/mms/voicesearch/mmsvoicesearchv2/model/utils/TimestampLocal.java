/*
 * Thread-local whose value for each thread defaults to the time of that thread's first get(),
 * stored as a Long.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils;

public final class TimestampLocal extends ThreadLocal {
    @Override
    protected Object initialValue() {
        return this.createInitialTime();
    }

    protected Long createInitialTime() {
        return System.currentTimeMillis();
    }
}
