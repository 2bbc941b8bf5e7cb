// Stand-in for the app store's embedded "lite" download SDK (com.baidu.appsearch.wrapper.DownloadInfoStub),
// which no registry serves. The SDK is not present here, so it holds no downloads: counts are 0, no
// bundled install is needed, and launch/install/notification requests do nothing.
package com.baidu.appsearch.wrapper;

import android.content.Context;

public final class DownloadInfoStub {

    private DownloadInfoStub() {
    }

    public static void getUnReadDownloadAppCount(Context context, OnDownloadInfoListener l) {
        l.onResult(0);
    }

    public static void getDownloadAppTotal(Context context, OnDownloadInfoListener l) {
        l.onResult(0);
    }

    public static void isNeedBundledInstall(Context context, String packageName, OnDownloadInfoListener l) {
        l.onResult(0);
    }

    public static void startInstallBundledAppSearch(Context context, String installId, String soPath) {
    }

    public static void cancelLiteDownloadNotifications(Context context) {
    }

    public static void launchLiteDownloadActivity(Context context, LaunchAppSearchInfo info) {
    }
}
