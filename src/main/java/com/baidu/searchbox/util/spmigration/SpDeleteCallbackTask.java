/*
 * Runnable posted to the main handler that invokes the task's callback; SpDeleteTask posts it only
 * when that callback is non-null.
 */
package com.baidu.searchbox.util.spmigration;

public class SpDeleteCallbackTask implements Runnable {
    public final SpDeleteTask mTask;

    public SpDeleteCallbackTask(SpDeleteTask task) {
        this.mTask = task;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.mTask.mCallback.onFinished();
    }
}
