package com.baidu.searchbox;

import android.os.SystemClock;

/**
 * Times the app's stays in the foreground (GlobalActivityLifecycle): a stay starts when the app
 * comes to the foreground and ends when it goes to the background; the pages resumed during it
 * are counted. Nothing in the app reads a stay's figures yet.
 */
public final class PageTiming {
    private static long sStartTime = -1;
    private static int sPageCount;

    private PageTiming() {
    }

    public static synchronized void startTiming() {
        sStartTime = SystemClock.elapsedRealtime();
        sPageCount = 0;
    }

    public static synchronized void onActivityResumed() {
        sPageCount++;
    }

    /** Ends the stay that startTiming began; nothing when none is running. */
    public static synchronized void stopTiming() {
        if (sStartTime < 0) {
            return;
        }
        sStartTime = -1;
        sPageCount = 0;
    }
}
