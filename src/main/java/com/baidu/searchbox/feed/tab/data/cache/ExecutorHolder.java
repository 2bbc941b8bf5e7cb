/*
 * Lazily creates one TaskExecutor under a class-wide lock and returns the same instance
 * afterwards; the disk cache hands its save tasks to this executor.
 */
package com.baidu.searchbox.feed.tab.data.cache;

import com.baidu.searchbox.common.executor.TaskExecutor;

public class ExecutorHolder {
    public static TaskExecutor.Executor sExecutor = null;

    public static TaskExecutor.Executor getExecutor() {
        synchronized (ExecutorHolder.class) {
            if (sExecutor == null) {
                sExecutor = TaskExecutor.newExecutor();
            }
            return sExecutor;
        }
    }
}
