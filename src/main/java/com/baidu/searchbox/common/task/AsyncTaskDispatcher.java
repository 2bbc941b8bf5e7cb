package com.baidu.searchbox.common.task;

import com.baidu.searchbox.common.executor.TaskExecutor;

/**
 * Runs named background work on the shared pool.
 */
public final class AsyncTaskDispatcher {
    private AsyncTaskDispatcher() {
    }

    public static void execute(Runnable task, String name) {
        TaskExecutor.execute(task, name);
    }
}
