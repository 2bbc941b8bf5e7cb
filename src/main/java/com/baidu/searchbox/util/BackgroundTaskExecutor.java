package com.baidu.searchbox.util;

import com.baidu.searchbox.common.executor.TaskExecutor;

/**
 * Queues a named task on TaskExecutor to run in the background (UiResourceUtil uses it to preload UI
 * resources).
 */
public final class BackgroundTaskExecutor {
    private BackgroundTaskExecutor() {
    }

    public static void executeTask(Runnable task, String name) {
        TaskExecutor.execute(task, name);
    }
}
