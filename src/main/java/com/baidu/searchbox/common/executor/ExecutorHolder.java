package com.baidu.searchbox.common.executor;

import java.util.concurrent.Executor;

/**
 * The shared background pool, which start-up warms before the first screens need it.
 */
public final class ExecutorHolder {
    private ExecutorHolder() {
    }

    public static Executor getExecutor() {
        return TaskExecutor.getExecutor();
    }

    /** Starts a pool thread now, so the first task does not wait for one. */
    public static void prestart() {
        getExecutor().execute(() -> { });
    }

    public static void warmUp() {
        prestart();
    }
}
