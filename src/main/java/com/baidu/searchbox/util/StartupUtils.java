package com.baidu.searchbox.util;

/**
 * The start-up work that runs off the main thread (BackgroundTask). No file of the app hands it a
 * task, so a run does nothing.
 */
public final class StartupUtils {
    private StartupUtils() {
    }

    public static void runBackgroundTasks() {
    }
}
