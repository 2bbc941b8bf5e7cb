package com.baidu.searchbox.downloads;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * One transfer run by {@link DownloadService}, and the reports its background steps post back:
 * the finished file's MD5 and a failure.
 */
public class DownloadTask {
    public final DownloadService mService;

    public DownloadTask(DownloadService service) {
        mService = service;
    }

    /**
     * What a transfer was started with.
     */
    public static class DownloadRequest {
        public String url;
        public String mReferer;
    }

    /**
     * Logs the MD5 the finished file hashed to, with where it came from.
     */
    public static void onChecksum(DownloadTask task, int downloadId, String url, String referer, String md5) {
        if (Constants.LOGV) {
            Log.v("DownloadManager", "download " + downloadId + " from " + url + " (referer " + referer + ") md5 " + md5);
        }
    }

    /**
     * Marks the download failed (the transfer broke or the file could not be written) and, unless
     * the user stopped download notifications, updates them so the failure is shown.
     */
    public static void handleFailure(DownloadTask task, DownloadInfo downloadInfo, int downloadId, Throwable error) {
        Log.w("DownloadManager", "download " + downloadId + " failed", error);
        downloadInfo.mStatus = Downloads.STATUS_HTTP_DATA_ERROR;
        downloadInfo.lastModified = System.currentTimeMillis();
        DownloadService service = task.mService;
        List<DownloadInfo> downloads;
        synchronized (DownloadService.getDownloads(service)) {
            DownloadService.getDownloads(service).put(downloadInfo.mId, downloadInfo);
            downloads = new ArrayList<>(DownloadService.getDownloads(service).values());
        }
        if (!service.mNotificationsStopped) {
            new DownloadNotifier(service, service.mNotifier).updateNotifications(downloads);
        }
    }
}
