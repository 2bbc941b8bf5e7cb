package com.baidu.searchbox.imsdk;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The one background thread on which the IM broadcasts are handled, in the order they came.
 */
public final class DirLoadCallback {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private DirLoadCallback() {
    }

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }
}
