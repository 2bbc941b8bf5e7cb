/*
 * Three names for one call: each returns a fresh ClipboardHelper, so callers share no state beyond
 * the system clipboard itself.
 */
package com.baidu.searchbox.util;

import android.content.Context;

/**
 * The system clipboard, as ClipboardHelper reaches it.
 */
public final class ClipboardUtils {
    private ClipboardUtils() {
    }

    public static ClipboardHelper getInstance(Context context) {
        return ClipboardHelper.getInstance(context);
    }

    public static ClipboardHelper getClipboard(Context context) {
        return ClipboardHelper.getInstance(context);
    }

    public static ClipboardHelper getClipboardManager(Context context) {
        return ClipboardHelper.getInstance(context);
    }
}
