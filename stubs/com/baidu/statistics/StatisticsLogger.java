// Stand-in for the maker's statistics upload library (not served by any registry): its server is not reachable, nothing is collected.
package com.baidu.statistics;

import android.util.Log;

/**
 * Event logger of the statistics library. With no statistics server, an event is only written to
 * the Android log.
 */
public final class StatisticsLogger {
    private static final String TAG = "StatisticsLogger";

    private StatisticsLogger() {
    }

    public static void logEvent(String type, String source, String detail) {
        Log.d(TAG, type + " " + source + " " + detail);
    }
}
