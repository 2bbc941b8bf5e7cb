package com.baidu.appsearch.lite;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.baidu.appsearch.wrapper.AppSearchWrapper;
import com.baidu.appsearch.wrapper.LaunchAppSearchInfo;
import com.baidu.appsearch.wrapper.OnDownloadInfoListener;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.database.OemConfig;
import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;
import com.baidu.searchbox.plugins.utils.SignatureUtils;
import com.baidu.searchbox.util.Utility;

/**
 * Entry point of the download screens to the app store: its switch, its download counts and
 * handing app downloads on to the download manager.
 */
public final class AppSearchLiteHelper {

    private AppSearchLiteHelper() {
    }

    /**
     * Whether the app store product is switched on for this build.
     */
    public static boolean isEnabled() {
        return OemConfig.getInstance(AppContextHolder.getAppContext()).isProductEnabled("appsearch");
    }

    /**
     * Reports the number of apps downloaded through the app store: the installed app store's
     * count when its version supports the query, else the embedded lite one's.
     */
    public static void queryDownloadInfo(Context context, OnDownloadInfoListener listener) {
        AppSearchWrapper wrapper = AppSearchWrapper.getInstance(context);
        if (wrapper.isInstallMatchMainAppSearch()) {
            wrapper.getMainDownloadAppTotal(listener);
        } else {
            wrapper.getLiteDownloadAppTotal(listener);
        }
    }

    /**
     * Reports the number of downloaded apps the user has not looked at yet, from the same source
     * as {@link #queryDownloadInfo}.
     */
    public static void getUnReadDownloadAppCount(Context context, OnDownloadInfoListener listener) {
        AppSearchWrapper wrapper = AppSearchWrapper.getInstance(context);
        if (wrapper.isInstallMatchMainAppSearch()) {
            wrapper.getMainUnReadDownloadAppCount(listener);
        } else {
            wrapper.getLiteUnReadDownloadAppCount(listener);
        }
    }

    /**
     * The app restarts for a plugin: the embedded app store's download notifications, which
     * belong to the process that ends, are taken down.
     */
    public static void onRestartAppBefore(Context context, String pluginPackageName) {
        AppSearchWrapper.getInstance(context).cancelLiteDownloadNotifications();
    }

    /**
     * Hands an app download on to the download manager.
     */
    public static void download(Context context, String url, String appInfo, String userAgent,
            String contentDisposition, String mimeType, String referer, long contentLength,
            int source, int flag) {
        SearchBoxDownloadManager.getInstance(context).doDownload(url, userAgent, contentDisposition,
                mimeType, referer, contentLength);
    }

    /**
     * Whether an app download goes straight to the app store, without the download choice dialog:
     * so when the full app store that takes downloads is installed.
     */
    public static boolean isDirectDownloadEnabled(Context context) {
        return AppSearchWrapper.getInstance(context).isInstallMatchMainAppSearch();
    }

    /**
     * Whether the download dialog may not offer to install the app store along with the app: so
     * when the app store product is switched off for this build.
     */
    public static boolean isBundledInstallDisabled(Context context) {
        return !isEnabled();
    }

    /**
     * Hands an app download to the installed full app store, which asks the user to confirm it when
     * needConfirm is set; false when no app store that takes downloads is installed, so the caller
     * downloads it itself.
     */
    public static boolean startDownload(Context context, String url, String name, String version,
            String md5, String sign, long contentLength, boolean needConfirm, int flag) {
        AppSearchWrapper wrapper = AppSearchWrapper.getInstance(context);
        if (!wrapper.isInstallMatchMainAppSearch()) {
            return false;
        }
        LaunchAppSearchInfo info = new LaunchAppSearchInfo();
        info.mDownloadUrl = url;
        info.mDownloadFileName = name;
        info.mFileSize = contentLength;
        info.mNeedConfirm = needConfirm;
        wrapper.launchMainDownloadActivity(context, info);
        return true;
    }

    /**
     * Shows the download choice dialog of an app (app store download, normal download, save to the
     * net disk) on the UI thread.
     */
    public static void showDownloadDialog(Context context, String packageName, String url, String name,
            String version, String md5, String sign, long contentLength, int source, int flag) {
        Utility.runOnUiThread(new DownloadDialog(context, packageName, name, url, name, version, md5,
                sign, contentLength, flag, source, context.getResources(),
                Formatter.formatFileSize(context, contentLength)));
    }

    /**
     * Whether the full app store app is installed on the device.
     */
    public static boolean isAppSearchInstalled(Context context) {
        return getPackageInfo(context, AppSearchWrapper.APPSEARCH_PACKAGE_NAME) != null;
    }

    /**
     * Whether the app is installed already, signed as the download says when a signature is given.
     */
    public static boolean isAlreadyInstalled(Context context, String packageName, String md5,
            String sign, long contentLength) {
        PackageInfo info = getPackageInfo(context, packageName);
        if (info == null) {
            return false;
        }
        return TextUtils.isEmpty(sign) || sign.equals(SignatureUtils.encodeSignatures(info.signatures));
    }

    private static PackageInfo getPackageInfo(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
