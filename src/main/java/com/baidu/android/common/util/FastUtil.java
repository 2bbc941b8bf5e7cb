package com.baidu.android.common.util;

import android.os.SystemClock;

/**
 * Debounces dialogs: a second show within half a second of the last one counts as too fast.
 */
public final class FastUtil {
    private static final long MIN_INTERVAL_MS = 500;
    private static long sLastTime;

    private FastUtil() {
    }

    /** True when called again too soon; otherwise records this call and returns false. */
    public static synchronized boolean isFastShowDialogCallback() {
        long now = SystemClock.elapsedRealtime();
        if (sLastTime != 0 && now - sLastTime < MIN_INTERVAL_MS) {
            return true;
        }
        sLastTime = now;
        return false;
    }

    public static synchronized void clearLastRecordTime() {
        sLastTime = 0;
    }
}
