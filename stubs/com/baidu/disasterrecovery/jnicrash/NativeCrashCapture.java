// Stand-in for the native crash-capture library (outside code that no registry serves).
package com.baidu.disasterrecovery.jnicrash;

import android.content.Context;

/**
 * Stand-in for the native crash capture library (a .so that installs signal handlers), which no
 * registry serves and this host cannot load: no native handler is installed, so init reports
 * false, and makeCrash, the debug panel's test of that handler, has nothing to trigger.
 */
public class NativeCrashCapture {
    public static boolean init(Context context) {
        return false;
    }

    public static void makeCrash() {
    }
}
