// Stand-in for the process helper of the maker's SSO sign-in SDK (not served).
package com.baidu.sumeru.sso.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Tells which app a calling process belongs to.
 */
public final class Utils {

    private Utils() {
    }

    /** The name of the running process with this pid (its app's package name), or "" if none. */
    public static String getPackageNameByPid(Context context, int pid) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return "";
    }
}
