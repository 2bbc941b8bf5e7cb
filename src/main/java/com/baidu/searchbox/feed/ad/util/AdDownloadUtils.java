/*
 * Static helpers that check arguments and pass download start, continue, pause, resume and cancel
 * requests to the feed context from FeedState, using FeedState's application context when starting
 * or continuing a download. The other helpers launch or install apps: installApk resolves a
 * download Uri to a local file and starts a package installer activity. isNetworkAllowed returns a
 * permission flag computed from fields of a feed model.
 */
package com.baidu.searchbox.feed.ad.util;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.android.common.util.APIUtils;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.http.ConnectManager;

import java.io.File;

public class AdDownloadUtils {
    /**
     * A null id with a listener present reports PARAMETER_ERROR to that listener and returns null
     * instead of forwarding; otherwise the feed context's result is returned unchanged.
     */
    public static Uri queryDownload(Uri id, DownloadListener downloadListener) {
        if (id == null && downloadListener != null) {
            downloadListener.onStopped(StopStatus.PARAMETER_ERROR);
            return null;
        }
        return FeedState.getFeedContext().continueDownload(FeedState.getAppContext(),
                id, downloadListener);
    }

    /**
     * Same check for a new download: a null or empty url with a listener present yields
     * PARAMETER_ERROR and null; otherwise url, values and listener go to the feed context and its
     * Uri is returned.
     */
    public static Uri insertDownload(String url, ContentValues values, DownloadListener downloadListener) {
        if (TextUtils.isEmpty(url) && downloadListener != null) {
            downloadListener.onStopped(StopStatus.PARAMETER_ERROR);
            return null;
        }
        return FeedState.getFeedContext().startDownload(FeedState.getAppContext(),
                url, values, downloadListener);
    }

    public static void deleteDownload(Uri id) {
        FeedState.getFeedContext().cancelDownload(id);
    }

    public static void pauseDownload(Uri id) {
        FeedState.getFeedContext().pauseDownload(id);
    }

    public static void resumeDownload(Uri id) {
        FeedState.getFeedContext().resumeDownload(id);
    }

    public static boolean isInstalled(Context context, String packageName) {
        return AppInstallUtils.isAppInstalled(context, packageName);
    }

    /**
     * Starts the installed app's launch activity; false when the package has none or it cannot be
     * started.
     */
    public static boolean openApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        // NEW_TASK is required when the given context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Returns true once an installer activity has started for the file. A null context, empty
     * package name, null id, or a Uri that does not resolve to an existing regular file returns
     * false without starting anything.
     */
    public static boolean installApk(Context context, String packageName, Uri id) {
        boolean successInternal = false;
        if (context != null && !TextUtils.isEmpty(packageName) && id != null) {
            File file = FeedState.getFeedContext().resolveFile(context.getApplicationContext(),
                    id);
            if (file != null && file.isFile() && file.exists()) {
                Intent intent = new Intent(Intent.ACTION_VIEW);

                try {
                    intent.setDataAndType(Uri.fromFile(file),
                            "application/vnd.android.package-archive");
                    // NO_HISTORY keeps the installer out of the back stack once the user leaves
                    // it; NEW_TASK allows starting from a non-Activity context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(Intent.EXTRA_INSTALLER_PACKAGE_NAME, context.getPackageName());
                    // Before Android N the intent is pinned to the stock package installer
                    // activity; on N and later the system resolves the handler.
                    if (!APIUtils.hasNougat()) {
                        intent.setComponent(new ComponentName("com.android.packageinstaller", "com.android.packageinstaller.PackageInstallerActivity"));
                    }
                    FeedState.getFeedContext().processFileUriIntent(context, file, intent);
                    context.startActivity(intent);
                } catch (Exception e) {
                    // retry without the explicit installer component
                    intent.setComponent(null);
                    FeedState.getFeedContext().processFileUriIntent(context, file, intent);
                    try {
                        context.startActivity(intent);
                    } catch (Exception imp) {
                        imp.printStackTrace();
                        return successInternal;
                    }
                }
                // Reached only when one of the two startActivity calls returned without throwing.
                successInternal = true;
            }
        }
        return successInternal;
    }

    /**
     * Passes url, filePath and the callback to the feed context's requestData; an empty filePath
     * or null context instead reports false to the callback, if one is given.
     */
    public static void startDownload(final Context context, String url, final String filePath, final ResultCallback callback) {
        if (!TextUtils.isEmpty(filePath) && context != null) {
            FeedState.getFeedContext().requestData(context, url, filePath, callback);
        } else {
            if (callback != null) {
                callback.onResult(false);
            }
        }

    }

    /**
     * A null model or an empty getAuthor value gives false; otherwise getCommentCount chooses the
     * rule: 1 allows only on Wi-Fi, 2 allows when getSummary is non-empty, and any other value
     * denies. Example: count 2 with summary "x" gives true whatever the network.
     */
    public static boolean isNetworkAllowed(Context context, FeedBaseModel model) {
        boolean allowed = false;
        if (model == null || TextUtils.isEmpty(model.getAuthor())) {
            return false;
        }
        switch (model.getCommentCount()) {
            case 1:
                allowed = ConnectManager.isWifi(context);
                break;
            case 2:
                if (!TextUtils.isEmpty(model.getSummary())) {
                    allowed = true;
                }
                break;
            default:
                break;
        }
        return allowed;
    }
}
