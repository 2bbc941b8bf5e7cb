/*
 * Holds one entry of the downloaded-video list: a group of download ids under one video id, with
 * its title, poster, category, unread and episode counts, and a table of file details keyed by
 * download id. FileInfo.fromCursor turns one row of a download cursor into those details.
 * getPrimaryDownloadId picks the file that stands for the whole group, preferring the series when
 * one is set.
 */
package com.baidu.searchbox.video.download;

import android.database.Cursor;
import android.database.StaleDataException;
import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.downloads.ext.DownloadFileUtils;
import com.baidu.searchbox.util.StorageUtils;

import java.util.HashSet;
import java.util.Iterator;

/**
 * Video download entries
 */
public class DownloadItem {
    public static final boolean DEBUG = AppContextHolder.DEBUG;
    public int unreadCount;
    public String videoId;
    public String title;
    public String imageUrl;
    public String category;
    public int episodeCount;

    /**
     * DownloadSorter gives every item the same table, so it also holds the files of other groups;
     * an item reads its own files through downloadIds.
     */
    public LongSparseArray<FileInfo> entries;
    /**
     * A HashSet, so iteration order is not the order in which ids were added.
     */
    public HashSet<Long> downloadIds = new HashSet<Long>();
    public SeriesDownload series;

    public boolean isPlayable() {
        return (!TextUtils.isEmpty(category) && category.equals("movie")) ||
                (series != null);
    }

    public static class FileInfo {
        public long downloadId;
        public int category;
        public String localUri;
        public String mimeType;
        public long totalSize;
        public String totalSizeText;
        public String title;

        public FileInfo() {
        }

        /**
         * Reads the cursor's current row. A null or closed cursor gives an empty FileInfo with id
         * 0. Missing columns (index below 0) leave their fields at default values, except _id,
         * which is always read. The category is worked out from the file suffix and mime type only
         * when a local URI exists.
         */
        public static FileInfo fromCursor(Cursor cursor) {
            FileInfo info = new FileInfo();
            if (cursor == null || cursor.isClosed()) {
                return info;
            }

            int idIndex = cursor.getColumnIndex("_id");
            int localUriIndex = cursor.getColumnIndex("local_uri");
            int mimeTypeIndex = cursor.getColumnIndex("media_type");
            int totalSizeIndex = cursor.getColumnIndex("total_size");
            int titleIndex = cursor.getColumnIndex("title");

            long id = cursor.getLong(idIndex);
            try {
                info.downloadId = id;
                if (localUriIndex >= 0) {
                    info.localUri = cursor.getString(localUriIndex);
                }
                if (mimeTypeIndex >= 0) {
                    info.mimeType = cursor.getString(mimeTypeIndex);
                }
                if (!TextUtils.isEmpty(info.localUri)) {
                    String suffix = DownloadFileUtils.getFileSuffix(info.localUri);
                    info.category = DownloadFileUtils.getCategory(suffix, info.mimeType);
                }
                if (totalSizeIndex >= 0) {
                    info.totalSize = cursor.getLong(totalSizeIndex);
                    info.totalSizeText = StorageUtils.formatSize(info.totalSize);
                }
                if (titleIndex >= 0) {
                    info.title = cursor.getString(titleIndex);
                }
            } catch (StaleDataException ex) {
                ex.printStackTrace();
                if (DEBUG) {
                    throw ex;
                }
            }
            return info;
        }
    }

    /** The item's download ids as an array, in the set's order. */
    public long[] getRecordIds() {
        long[] ids = new long[downloadIds.size()];
        int i = 0;
        for (Long id : downloadIds) {
            ids[i++] = id;
        }
        return ids;
    }

    /**
     * When a series is set, the series decides. Otherwise the first id in the set's iteration
     * order is used if it is positive; for example, a set holding only 42 gives 42. An empty set
     * or a non-positive id gives 0, which misses in entries.
     */
    public long getPrimaryDownloadId() {
        if (series != null) {
            return series.getPrimaryDownloadId();
        }

        Iterator<Long> iterator = downloadIds.iterator();
        if (iterator != null && iterator.hasNext()) {
            long id = iterator.next();
            if (id > 0) {
                return id;
            }
        }
        return 0;
    }
}
