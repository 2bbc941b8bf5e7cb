package com.baidu.searchbox.common.util;

import java.io.Closeable;

/**
 * Closes streams and bodies, ignoring what their close throws.
 */
public final class Closeables {
    private Closeables() {
    }

    public static void closeSafely(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            // nothing more can be done with it
        }
    }
}
