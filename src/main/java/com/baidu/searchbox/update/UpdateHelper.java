package com.baidu.searchbox.update;

import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;

import com.baidu.searchbox.downloads.ext.DownloadClient;
import com.baidu.searchbox.util.Utility;

/**
 * Removes the downloaded update package once it is no longer needed.
 */
public final class UpdateHelper {

    private UpdateHelper() {
    }

    /**
     * The kept update download is deleted, and forgotten, when its file is gone or is not newer than
     * the running app (the update has been installed).
     */
    public static void cleanUpdateFiles(Context context) {
        UpdateDownloadManager manager = UpdateDownloadManager.getInstance(context);
        UpdateDownloadManager.DownloadInfo stored = manager.getStoredDownloadInfo();
        if (stored == null || stored.getUri() == null) {
            return;
        }
        Uri uri = stored.getUri();
        DownloadClient client = DownloadClient.getInstance(context, context.getPackageName());
        String path = null;
        Cursor cursor = client.queryDownloads("_id=?", new String[]{String.valueOf(ContentUris.parseId(uri))});
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                }
            } finally {
                cursor.close();
            }
        }
        PackageInfo archive = path == null ? null : context.getPackageManager().getPackageArchiveInfo(path, 0);
        if (archive != null && archive.versionCode > Utility.getVersionCode(context)) {
            return;
        }
        client.deleteDownload(context, uri);
        manager.clearDownloadInfo();
    }
}
