package com.baidu.dynamic.download.statistic.callback;

import android.content.Context;

/**
 * The host's reporting of plugin downloads and installs. Each method returns whether the host took
 * the report.
 */
public interface StatisticCallback {
    /** result 1 success, 2 failure. */
    boolean addInstallStatisticInHost(Context context, int result, String packageName, String downloadFailedMsg,
            long midVersion);

    /** statusCode 1 success, 3 failure, 4 cancel, 5 init error, 21 and 22 retries used up. */
    boolean addDownloadStatisticInHost(Context context, int statusCode, String packageName, long midVersion,
            String downloadFailedMsg);

    /** result 1 front install, 2 silent install. */
    boolean addDownloadStartStatisticInHost(Context context, int result, String packageName, long midVersion);
}
