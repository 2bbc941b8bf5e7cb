package com.baidu.searchbox.util;

import com.baidu.searchbox.common.executor.TaskExecutor;

import java.util.concurrent.TimeUnit;

/**
 * Runs a named background task after a delay.
 */
public final class TaskScheduler {
    private TaskScheduler() {
    }

    public static void postDelayed(Runnable task, String name, long delayMs) {
        TaskExecutor.executeDelayed(task, name, delayMs, TimeUnit.MILLISECONDS);
    }
}
