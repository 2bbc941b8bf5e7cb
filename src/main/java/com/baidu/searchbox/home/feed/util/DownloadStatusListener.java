/*
 * Reacts to state changes of one download whose identity, URL and save location are fixed at
 * construction. A failed download logs failure events through HybridTemplateUtils, deletes any
 * file left at savePath joined with fileName, and removes the stored record for the URL. A
 * completed download only logs success events. Other states and a null DownloadInfo do nothing.
 */
package com.baidu.searchbox.home.feed.util;

import android.content.Context;
import android.net.Uri;

import com.baidu.searchbox.downloads.ext.DownloadInfoObserver;
import com.baidu.searchbox.downloads.ext.DownloadInfo;
import com.baidu.searchbox.downloads.ext.DownloadState;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

import java.io.File;

/**
 * Download下载状态监听
 */
public final class DownloadStatusListener implements DownloadInfoObserver {

    public static Interceptable $ic;

    /** 上下文 */
    public final Context context;

    public final String downloadId;

    public final String source;

    public final String packageName;

    public final String versionName;

    /** 下载地址 */
    public final String url;

    /** 保存文件名 */
    public final String fileName;

    /** 保存路径 */
    public final String savePath;

    /**
     * Every field is final and set once here, so one listener belongs to exactly one download; no
     * argument is checked for null.
     */
    public DownloadStatusListener(Context context, String downloadId
                        , String source, String packageName, String versionName
                        , String url, String fileName, String savePath){

        this.context = context;
        this.downloadId = downloadId;
        this.source = source;
        this.packageName = packageName;
        this.versionName = versionName;
        this.url = url;
        this.fileName = fileName;
        this.savePath = savePath;
    }

    @Override
    public void onStateChanged(DownloadInfo downloadInfo) {
        Interceptable interceptable = $ic;
        // A non-null result from the static hook replaces the whole callback.
        if (interceptable != null && interceptable.invokeL(19801, this, downloadInfo) != null) {
            return;
        }
        /*下载成功失败回调*/
        if (downloadInfo != null) {
            Uri uri = downloadInfo.getUri();
            if (downloadInfo.getDownloadState() == DownloadState.DOWNLOAD_FAILED) {
                // The record id is looked up from the download's URI and is shared by both log
                // calls below.
                int rid = HybridTemplateUtils.getRecordId(context, uri);
                HybridTemplateUtils.logTemplateEvent(context, new HybridTemplateUtils.TemplateRecord(downloadId, "",
                        2, source, packageName, versionName, "", false, rid, url));
                HybridTemplateUtils.log(context, "320", rid, fileName,
                        16, url, "");
                // The path is rebuilt from savePath and fileName rather than read from
                // DownloadInfo, so these must match where the download actually writes.
                File file = new File(savePath + File.separator + fileName);
                if (file.exists()) {
                    Utility.deleteFile(file);
                }

                // The record is removed after the file is deleted, so a failure leaves neither
                // behind.
                HybridTemplateUtils.removeRecord(context, url);

            } else if (downloadInfo.getDownloadState() == DownloadState.DOWNLOADED) {

                // On success the file and record are kept, and only the events are logged.
                int rid = HybridTemplateUtils.getRecordId(context, uri);
                HybridTemplateUtils.logTemplateEvent(context, new HybridTemplateUtils.TemplateRecord(downloadId,
                        "", 22,
                        source, packageName, versionName, "", false, rid, url));

                HybridTemplateUtils.log(context, "320",
                        rid, fileName, 8, url, "");
            }
        }
    }


}
