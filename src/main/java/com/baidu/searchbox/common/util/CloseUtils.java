/*
 * Closes a cursor through Closeables, which skips null and swallows whatever close throws.
 */
package com.baidu.searchbox.common.util;

import android.database.Cursor;

/**
 * Closes a cursor quietly.
 */
public final class CloseUtils {
    private CloseUtils() {
    }

    public static void closeSafely(Cursor cursor) {
        Closeables.closeSafely(cursor);
    }
}
