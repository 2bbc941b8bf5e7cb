// Stand-in for the passport (sapi) sign-in SDK's debug log, which no registry serves: errors go
// to the Android log.
package com.baidu.sapi2.base.debug;

public final class Log {
    private static final String TAG = "sapi";

    private Log() {
    }

    public static void e(Throwable throwable) {
        android.util.Log.e(TAG, String.valueOf(throwable), throwable);
    }
}
