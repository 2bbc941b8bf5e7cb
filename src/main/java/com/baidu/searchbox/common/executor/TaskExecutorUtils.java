package com.baidu.searchbox.common.executor;

/**
 * Runs named background work on the shared pool.
 */
public final class TaskExecutorUtils {
    private TaskExecutorUtils() {
    }

    public static void execute(Runnable task, String name) {
        TaskExecutor.execute(task, name);
    }
}
