/*
 * Static helpers that vibrate the device, build a user-agent string from build properties, and
 * choose the native library directory.
 */
package com.baidu.duer.dcs.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Vibrator;

public class SystemUtil {
    public static void vibrate(final Context context, final long milliseconds) {
        // Any exception, including a null vibrator service, is printed and swallowed.
        try {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(milliseconds);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static String getDefaultUserAgent() {
        // Produces "Android <release> <model> <incremental> " with a trailing space.
        StringBuilder result = new StringBuilder(64);
        result.append("Android");
        result.append(" ");
        result.append(Build.VERSION.RELEASE);

        result.append(" ");
        result.append(Build.MODEL);
        result.append(" ");
        result.append(Build.VERSION.INCREMENTAL);
        result.append(" ");
        return result.toString();
    }

    public static String getNativeLibraryDir(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        // System apps and updated system apps get the fixed /system/lib; all others use the app's
        // nativeLibraryDir.
        if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM
                || (info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) {
            return "/system/lib";
        } else {
            return info.nativeLibraryDir;
        }
    }

}
