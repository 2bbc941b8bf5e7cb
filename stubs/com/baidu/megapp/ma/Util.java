// Stand-in for the megapp plugin host, which loads plugin APKs; no plugin is ever installed here.
package com.baidu.megapp.ma;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for the megapp plugin host's process and package helpers (outside code). No plugin
 * runs in an extra process, an activity's target package is the app's own, and an installed APK
 * path names a file that the host would write (it never does here).
 */
public final class Util {
    private Util() {
    }

    public static boolean isUseExt(Context context, String processName) {
        return false;
    }

    public static String getTargetPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getInstalledApkPath(Context context, String packageName) {
        return new File(new File(context.getFilesDir(), "megapp"), packageName + ".apk").getAbsolutePath();
    }
}
