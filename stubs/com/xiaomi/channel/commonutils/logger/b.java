// Stand-in for the Mi push SDK's logger (its obfuscated class name kept), which no registry
// serves: messages go to the Android log.
package com.xiaomi.channel.commonutils.logger;

import android.util.Log;

public final class b {
    private static final String TAG = "MiPush";

    public static void a(String msg) {
        Log.i(TAG, msg);
    }

    public static void a(Throwable t) {
        Log.w(TAG, t);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
