package com.baidu.dynamic.download.util;

import android.content.Context;
import android.util.Log;

import com.baidu.dynamic.download.config.DebugConfig;
import com.baidu.dynamic.download.db.ApsFileRecord;
import com.baidu.dynamic.download.statistic.callback.StatisticCallback;

/**
 * Hands the download and install events of plugins, with the plugin's installed version, to the
 * host's statistics (set with setStatisticCallback). Without one, events are only logged in debug.
 */
public final class DownloadManager2 {
    public static volatile DownloadManager2 instance;
    public static volatile StatisticCallback sStatisticCallback;

    public final Context mAppContext;

    private DownloadManager2(Context context) {
        mAppContext = context.getApplicationContext();
    }

    public static DownloadManager2 getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadManager2.class) {
                if (instance == null) {
                    instance = new DownloadManager2(context);
                }
            }
        }
        return instance;
    }

    public static void setStatisticCallback(StatisticCallback callback) {
        sStatisticCallback = callback;
    }

    private long versionOf(String packageName) {
        return ApsFileRecord.forPackage(packageName).getInstallVersion(mAppContext);
    }

    /** A download event: 1 success, 3 failure, 4 cancel, 5 init error, 21/22 retries used up. */
    public void recordEvent(int statusCode, String packageName, String message) {
        if (DebugConfig.isDebug()) {
            Log.d("dyDownloadManager2", "download " + packageName + " " + statusCode + ": " + message);
        }
        StatisticCallback callback = sStatisticCallback;
        if (callback != null) {
            callback.addDownloadStatisticInHost(mAppContext, statusCode, packageName, versionOf(packageName), message);
        }
    }

    /** An install result: 1 success, 2 failure; other codes are not install results. */
    public void reportInstallResult(int result, String packageName, String message) {
        if (DebugConfig.isDebug()) {
            Log.d("dyDownloadManager2", "install " + packageName + " " + result + ": " + message);
        }
        StatisticCallback callback = sStatisticCallback;
        if (callback != null) {
            callback.addInstallStatisticInHost(mAppContext, result, packageName, message, versionOf(packageName));
        }
    }

    /** A download starts: 1 for a front install, 2 for a silent one. */
    public void reportDownloadStart(int type, String packageName) {
        StatisticCallback callback = sStatisticCallback;
        if (callback != null) {
            callback.addDownloadStartStatisticInHost(mAppContext, type, packageName, versionOf(packageName));
        }
    }
}
