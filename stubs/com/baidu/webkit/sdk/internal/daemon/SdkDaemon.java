// Stand-in for the web kernel SDK (an outside engine that no registry serves), backed by Android's WebView.
package com.baidu.webkit.sdk.internal.daemon;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the web kernel SDK's SdkDaemon (the kernel is an outside engine that no registry
 * serves): the kernel's background thread, here a single worker thread.
 */
public final class SdkDaemon {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(
            r -> {
                Thread t = new Thread(r, "SdkDaemon");
                t.setDaemon(true);
                return t;
            });

    private SdkDaemon() {
    }

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
