/*
 * Holds one download's row data; fromCursor fills a new instance from the cursor's current row by
 * column name, while imageUrl, cannotResume and errorCode are left for callers to set.
 */
package com.baidu.searchbox.video.download;

import android.database.Cursor;

public class DownloadInfo {
    public long taskId;
    public long totalSize;
    public String title;
    public long bytesSoFar;
    public int status;
    public String localUri;
    public String imageUrl;
    public boolean cannotResume;
    public int errorCode;

    public static DownloadInfo fromCursor(Cursor cursor) {
        final int columnId = cursor.getColumnIndex("_id");
        final int columnTotalSize = cursor.getColumnIndex("total_size");
        final int columnTitle = cursor.getColumnIndex("title");
        final int columnBytesSoFar = cursor.getColumnIndex("bytes_so_far");
        final int columnStatus = cursor.getColumnIndex("status");
        final int columnUri = cursor.getColumnIndex("local_uri");
        DownloadInfo info = new DownloadInfo();
        // _id is read without an index check, so the cursor must include it; every other column is
        // optional, and a missing one (index -1) leaves its field at the default.
        info.taskId = cursor.getLong(columnId);
        if (columnTotalSize >= 0) {
            info.totalSize = cursor.getLong(columnTotalSize);
        }
        if (columnTitle >= 0) {
            info.title = cursor.getString(columnTitle);
        }
        if (columnBytesSoFar > 0) {
            info.bytesSoFar = cursor.getLong(columnBytesSoFar);
        }
        if (columnStatus > 0) {
            info.status = cursor.getInt(columnStatus);
        }
        if (columnUri > 0) {
            info.localUri = cursor.getString(columnUri);
        }
        return info;
    }

}
