/*
 * Gives DownloadSorter the downloader's rows narrowed to video entries, meaning MIME types
 * containing "video/" plus one specific extra media type.
 */
package com.baidu.searchbox.video.download;

import android.content.Context;
import android.database.Cursor;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.downloads.DownloadQueryManager;

/**
 * 视频下载Cursor，从下载器 query出来的
 */
public class VideoDownloadCursor extends DownloadSorter {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public VideoDownloadCursor(Context context) {
        super(context);
    }

    @Override
    protected Cursor queryDownloadCursor() {
        DownloadQueryManager.DownloadQuery query = new DownloadQueryManager.DownloadQuery();

        DownloadQueryManager downloadQueryManager = new DownloadQueryManager(
                getContext().getContentResolver(), getContext().getPackageName());

        Cursor downloadCursor = null;
        try {
            downloadCursor = downloadQueryManager.query(query.setSelection(
                    " AND (mimetype LIKE '%video/%' OR mimetype = 'application/vnd.rn-realmedia')"));
        } catch (RuntimeException e) {
            e.printStackTrace();
            // Release builds swallow the failure and return null, so callers must cope with a
            // missing cursor. Debug builds rethrow the exception so it surfaces.
            if (DEBUG) {
                throw e;
            }
        }

        return downloadCursor;
    }
}
