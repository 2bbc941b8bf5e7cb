package com.baidu.searchbox.imsdk;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The one background thread on which the IM broadcasts are handled, in the order they came.
 */
public final class ImBroadcastExecutor {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private ImBroadcastExecutor() {
    }

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }
}
