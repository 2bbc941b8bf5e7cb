package com.baidu.searchbox;

/**
 * Started at application start on a background task: hands the startup background work to the
 * shared executor and warms the executor up (AppInitializer.runBackgroundTask).
 */
public class ExecutorInitTask implements Runnable {
    public final AppInitializer initializer;

    public ExecutorInitTask(AppInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public void run() {
        AppInitializer.callRunBackgroundTask(initializer);
    }
}
