/*
 * Turns each statistic hook's arguments into one line of "key=value" pairs and passes it to the
 * private log method, which writes it to the Android debug log under the tag PluginDebug only when
 * DEBUG is set. No state is kept between calls, and the hooks may be called in any order.
 */
package com.baidu.searchbox.plugins.utils;

import android.content.Context;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;

/**
 * Debug record of the plugin framework's statistics: the host's statistic hooks hand each download,
 * install, invoke and uninstall result here, and debug builds write it to the log.
 */
public final class PluginDebug {

    /**
     * Fixed once the class is initialized, so every hook sees the same setting for the life of the
     * process.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    private static final String TAG = "PluginDebug";

    /**
     * Only static hooks are offered, so no instance is ever made.
     */
    private PluginDebug() {
    }

    public static void addDownloadStartStatistic(String from, String packageName, String version) {
        // A null argument is printed as the text "null", not skipped.
        log("download start: from=" + from + ", package=" + packageName + ", version=" + version);
    }

    public static void addDownloadStatistic(String status, String packageName, String version, String detail) {
        log("download: status=" + status + ", package=" + packageName + ", version=" + version + ", detail=" + detail);
    }

    public static void addInstallStatistic(String status, String packageName, String errorMessage, String version, boolean realtime) {
        log("install: status=" + status + ", package=" + packageName + ", error=" + errorMessage + ", version=" + version
                + ", realtime=" + realtime);
    }

    public static void addInstallSpeedStatistic(String eventId, String slogId, String packageName, long version,
            boolean isSuccess, boolean isPlugin) {
        // Unlike the other hooks, version arrives as a long and is printed as a number.
        log("install speed: event=" + eventId + ", slog=" + slogId + ", package=" + packageName + ", version=" + version
                + ", success=" + isSuccess + ", plugin=" + isPlugin);
    }

    public static void addInvokeStatistic(Context context, int resultCode, String packageName, String className,
            String methodName, String target, String targetPackageName, boolean isDebug, String version, int errorCode) {
        // target and targetPackageName are joined with a slash, so "a" and "b" give "target=a/b".
        log("invoke: result=" + resultCode + ", package=" + packageName + ", class=" + className + ", method=" + methodName
                + ", target=" + target + "/" + targetPackageName + ", debug=" + isDebug + ", version=" + version
                + ", error=" + errorCode);
    }

    public static void addInvokeSpeedStatistic(long invokeTime, String packageName, String className, String methodName,
            boolean isInited, int errorCode, long version) {
        // invokeTime is printed as given with "ms" appended, so 120 gives "invoke speed: 120ms".
        log("invoke speed: " + invokeTime + "ms, package=" + packageName + ", class=" + className + ", method="
                + methodName + ", inited=" + isInited + ", error=" + errorCode + ", version=" + version);
    }

    public static void addUninstallStatistic(int status, String packageName, String version) {
        log("uninstall: status=" + status + ", package=" + packageName + ", version=" + version);
    }

    /**
     * Callers build the message even when DEBUG is off; only the write is skipped.
     */
    private static void log(String message) {
        if (DEBUG) {
            Log.d(TAG, message);
        }
    }
}
