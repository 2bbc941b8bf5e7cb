package com.baidu.searchbox.update;

import android.content.ContentUris;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.downloads.ext.DownloadClient;
import com.baidu.searchbox.util.Utility;

import org.json.JSONObject;

import java.io.File;

/**
 * Checks what an update needs before it is shown or installed (its html, a downloaded package
 * with the expected md5) and runs the pre-download of the package, which the server allows under
 * a condition ("wifi": only on Wi-Fi).
 */
public final class ApkVerifier {
    public static final boolean DEBUG = UpdateChecker.DEBUG;
    private static final String TAG = "UpdatePreDownloadUtils";

    private ApkVerifier() {
    }

    /** Whether the update dialog can be shown: a signed update whose html is fetched. */
    public static boolean verify(UpdateInfo info) {
        return info != null && info.getSigCheckMatched() && isHtmlReady(info);
    }

    public static boolean isHtmlReady(UpdateInfo info) {
        return info != null && !TextUtils.isEmpty(info.getHtml());
    }

    /** Whether the stored update download is a finished file with the update's md5. */
    public static boolean hasValidApk(UpdateInfo info) {
        if (info == null || TextUtils.isEmpty(info.getSilentMd5())) {
            return false;
        }
        File apk = downloadedFile(AppContextHolder.getAppContext());
        return apk != null && apk.exists() && info.getSilentMd5().equalsIgnoreCase(Utility.toMd5(apk, false));
    }

    /**
     * After an automatic check the package is pre-downloaded when the server's condition holds
     * now, else when the network changes and it holds then.
     */
    public static void onAutoCheck(UpdateInfo info) {
        if (info == null || TextUtils.isEmpty(info.getPreDownCon()) || hasValidApk(info)) {
            return;
        }
        if (checkPreDownloadCondition(info.getPreDownCon()) && canStartPreDownload()) {
            startPreDownload(info);
        } else {
            AppContextHolder.getAppContext().registerReceiver(new UpdateReceiver(info),
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    /** An empty condition allows no pre-download; "wifi" needs a Wi-Fi connection, any other any connection. */
    public static boolean checkPreDownloadCondition(String condition) {
        if (TextUtils.isEmpty(condition)) {
            return false;
        }
        Context context = AppContextHolder.getAppContext();
        if ("wifi".equalsIgnoreCase(condition)) {
            return Utility.isWifiNetworkConnected(context);
        }
        return Utility.isNetworkConnected(context);
    }

    /** No other update download is running and the user keeps automatic updates on. */
    public static boolean canStartPreDownload() {
        return UpdateDownloadManager.getInstance(AppContextHolder.getAppContext()).getCurrentDownloadInfo() == null
                && UpdatePreferences.getInstance().getBoolean("auto_update", true);
    }

    public static void startPreDownload(UpdateInfo info) {
        TaskExecutor.execute(new PreDownloadTask(info), "UpdatePreDownload");
    }

    /**
     * Starts the download of the package that the update's signed js data names (file_url,
     * file_md5); unsigned data starts nothing.
     */
    public static void executePreDownload(UpdateInfo info) {
        try {
            JSONObject json = new JSONObject(info.getJsData());
            if (!UpdateSignUtil.verifySignedJson(json, info.getRn())) {
                return;
            }
            JSONObject data = new JSONObject(new String(Base64.decode(json.getString("data"), Base64.DEFAULT), "utf-8"));
            String fileUrl = data.getString("file_url");
            if (!TextUtils.isEmpty(fileUrl)) {
                UpdateDownloadManager.getInstance(AppContextHolder.getAppContext())
                        .startDownload(fileUrl, new PreDownloadStateListener(), info, data.optString("file_md5"));
            }
        } catch (Exception e) {
            if (DEBUG) {
                Log.w(TAG, "pre-download not started", e);
            }
        }
    }

    private static File downloadedFile(Context context) {
        UpdateDownloadManager.DownloadInfo stored = UpdateDownloadManager.getInstance(context).getStoredDownloadInfo();
        if (stored == null || stored.getUri() == null) {
            return null;
        }
        Cursor cursor = DownloadClient.getInstance(context, context.getPackageName())
                .queryDownloads("_id=?", new String[]{String.valueOf(ContentUris.parseId(stored.getUri()))});
        if (cursor == null) {
            return null;
        }
        try {
            if (cursor.moveToFirst()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                return TextUtils.isEmpty(path) ? null : new File(path);
            }
            return null;
        } finally {
            cursor.close();
        }
    }
}
