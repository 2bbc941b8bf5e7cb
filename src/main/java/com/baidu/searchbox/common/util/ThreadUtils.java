package com.baidu.searchbox.common.util;

/**
 * Starts work on a thread of its own.
 */
public final class ThreadUtils {
    private ThreadUtils() {
    }

    public static Thread startThread(Runnable runnable, String name) {
        Thread thread = new Thread(runnable, name == null ? "thread" : name);
        thread.start();
        return thread;
    }
}
