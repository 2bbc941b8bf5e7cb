package com.baidu.searchbox.util;

import com.baidu.searchbox.common.executor.TaskExecutor;

/**
 * Queues named start-up work on the shared background pool.
 */
public final class BackgroundTasks {
    private BackgroundTasks() {
    }

    public static void execute(Runnable task, String name) {
        TaskExecutor.execute(task, name);
    }
}
