// Stand-in for the megapp plugin host, which loads plugin APKs; no plugin is ever installed here.
package com.baidu.megapp.util;

import android.util.Log;

/**
 * Stand-in for the megapp plugin host's log tracker (outside code): writes to the device log.
 */
public final class MegLogger {
    private MegLogger() {
    }

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }
}
