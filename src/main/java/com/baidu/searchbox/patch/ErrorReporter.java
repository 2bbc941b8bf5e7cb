package com.baidu.searchbox.patch;

import android.util.Log;

import com.baidu.titan.loader.LoaderManager;

/**
 * Reports what goes wrong with hotfix patches: the result of loading the patch at start
 * (loadStatus), install results and errors. Reports go to the log.
 */
public class ErrorReporter {
    private static final String TAG = "ErrorReporter";

    /** The patch loader's result at start; LoaderManager.load() sets it. */
    public static int loadStatus = LoaderManager.LOAD_STATE_NO_PATCH;

    /** Reports the start's load result once the main screen is up; no patch is no error. */
    public static void init() {
        if (loadStatus < 0 && loadStatus != LoaderManager.LOAD_STATE_NO_PATCH) {
            report(loadStatus, "load");
        }
    }

    public static void report(int errno, String reason) {
        report(errno, null, null, reason);
    }

    public static void report(int errno, String apkId, String patchId, String reason) {
        Log.w(TAG, "errno=" + errno + " apk=" + apkId + " patch=" + patchId + " reason=" + reason);
    }

    /** Every install result is reported, 0 (installed) too. */
    public static void reportInstallResult(int status, String apkId, String patchId, String reason) {
        report(status, apkId, patchId, reason);
    }
}
