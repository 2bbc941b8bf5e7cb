package com.baidu.searchbox.common.util;

import java.io.Closeable;

/**
 * Closes a stream quietly, as Closeables does.
 */
public final class IoUtils {
    private IoUtils() {
    }

    public static void closeSafely(Closeable closeable) {
        Closeables.closeSafely(closeable);
    }
}
