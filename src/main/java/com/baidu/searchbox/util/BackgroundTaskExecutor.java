package com.baidu.searchbox.util;

import com.baidu.searchbox.common.executor.TaskExecutor;

/**
 * Runs the player's preparation work in the background.
 */
public final class BackgroundTaskExecutor {
    private BackgroundTaskExecutor() {
    }

    public static void executeTask(Runnable task, String name) {
        TaskExecutor.execute(task, name);
    }
}
