/*
 * Loads downloaded videos on a background thread. It queries the download table for video rows,
 * groups the status-8 rows by video id using the video download database, and returns
 * DownloadRecords: groups first, sorted by VideoItemTimeComparator, then rows of other statuses as
 * singles. Each load's cursor stays open and is watched by mObserver, so a content change causes a
 * reload. storeResult closes the previous cursor once a newer one is delivered, and cancel or
 * reset closes both. onStartLoading redelivers cached results and starts a new load when there are
 * none or the content changed.
 */
package com.baidu.searchbox.video.download;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.util.LongSparseArray;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.database.SearchBoxDownloadControl;
import com.baidu.searchbox.downloads.DownloadQueryManager;
import com.baidu.searchbox.util.Utility;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Loader for download io and sort
 */

public class DownloadSorter extends AsyncTaskLoader<List<DownloadRecord>> {

    public final static boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    /**
     * Volatile because loadDownloadItems writes it on the loader thread, while storeResult and
     * closeCursors read it on the main thread.
     */
    public volatile Cursor currentCursor;
    /**
     * The cursor behind the last delivered result, kept open until a newer load replaces it.
     */
    public Cursor lastCursor;
    public List<DownloadRecord> results;

    /**
     * Asks for status 8 rows whose mime type contains "video/" or is the RealMedia type. A
     * RuntimeException is rethrown only in debug builds; otherwise null is returned.
     */
    protected Cursor queryDownloadCursor() {
        DownloadQueryManager.DownloadQuery query = new DownloadQueryManager.DownloadQuery();
        DownloadQueryManager queryManager = new DownloadQueryManager(getContext().getContentResolver(),
                getContext().getPackageName());
        query.setStatus(8);
        Cursor cursor = null;
        try {
            cursor = queryManager.query(query.appendSelection(
                    " AND (mimetype LIKE '%video/%' OR mimetype = 'application/vnd.rn-realmedia')"));
        } catch (RuntimeException e) {
            e.printStackTrace();
            if (DEBUG) {
                throw e;
            }
        }
        return cursor;
    }

    public DownloadSorter(Context context) {
        super(context);
    }

    @Override
    public List<DownloadRecord> loadInBackground() {
        return loadDownloadItems();
    }

    /**
     * Returns null for a missing cursor, an empty cursor, or missing _id or status columns;
     * otherwise a list, possibly empty.
     */
    public List<DownloadRecord> loadDownloadItems() {
        Cursor cursor = queryDownloadCursor();
        List<DownloadRecord> result = null;
        // Recorded before any early return, so closeCursors still reaches this cursor when the
        // method returns null.
        currentCursor = cursor;
        if (cursor != null && !cursor.isClosed()) {
            int count = cursor.getCount();
            // Registered even for an empty cursor, so a later download still triggers a reload.
            cursor.registerContentObserver(mObserver);
            if (count == 0) {
                return null;
            }
            LongSparseArray<DownloadItem.FileInfo> itemTable = new LongSparseArray<DownloadItem.FileInfo>();
            int items = 0;
            int downloadIdIndex = cursor.getColumnIndex("_id");
            int statusIndex = cursor.getColumnIndex("status");

            if (downloadIdIndex < 0 || statusIndex < 0) {
                return null;
            }

            result = new LinkedList<DownloadRecord>();
            List<DownloadInfo> singles = new LinkedList<DownloadInfo>();
            // Sized to the row count; each row fills exactly one slot, so no slot is left unset.
            long[] selectedIds = new long[count];
            Set<Long> downloadIdSet = new HashSet<Long>();
            if (!cursor.isClosed() && cursor.moveToFirst()) {
                do {
                    int status = cursor.getInt(statusIndex);
                    // Rows with status 8 go into itemTable and downloadIdSet as FileInfo; every
                    // other row becomes a standalone DownloadInfo.
                    if (status == 8) {
                        DownloadItem.FileInfo fileInfo = DownloadItem.FileInfo.fromCursor(cursor);

                        selectedIds[items++] = fileInfo.downloadId;
                        downloadIdSet.add((Long) fileInfo.downloadId);
                        itemTable.put(fileInfo.downloadId, fileInfo);
                    } else {
                        DownloadInfo info = DownloadInfo.fromCursor(cursor);
                        selectedIds[items++] = info.taskId;
                        singles.add(info);
                    }
                } while (!cursor.isClosed() && cursor.moveToNext());
            }

            HashMap<String, DownloadItem> downloadMap = new HashMap<String, DownloadItem>();
            Cursor videoDownloadCursor = VideoDownloadDBControl.getInstance(getContext()).queryEpisodeDownloads(selectedIds);
            if (videoDownloadCursor != null) {
                while (videoDownloadCursor.moveToNext()) {
                    String vid = videoDownloadCursor.getString(videoDownloadCursor.getColumnIndex(
                            VideoDownloadDBControl.VideoEpisodeDownloadTable.vid.name()));
                    String image = videoDownloadCursor.getString(videoDownloadCursor.getColumnIndex(
                            VideoDownloadDBControl.VideoEpisodeDownloadTable.img_url.name()));
                    int isRead = videoDownloadCursor.getInt(videoDownloadCursor.getColumnIndex(
                            VideoDownloadDBControl.VideoEpisodeDownloadTable.is_read.name()));
                    long downloadId = videoDownloadCursor.getLong(videoDownloadCursor.getColumnIndex(
                            VideoDownloadDBControl.VideoEpisodeDownloadTable.download_id.name()));

                    // An episode row whose id is a status-8 download joins its vid's group: it
                    // adds one to the episode count, and to the unread count when is_read is 0.
                    // Any id left in downloadIdSet afterwards had no episode row.
                    if (downloadIdSet.contains(downloadId)) {
                        DownloadItem item = downloadMap.get(vid);
                        if (item == null) {
                            item = new DownloadItem();
                            downloadMap.put(vid, item);
                            item.entries = itemTable;
                            item.videoId = vid;
                        }
                        // put the download id
                        item.downloadIds.add(downloadId);

                        if (isRead == 0) {
                            item.unreadCount++;
                        }
                        item.episodeCount++;

                        // grouped under its video, no longer a standalone movie
                        downloadIdSet.remove(downloadId);
                    } else {
                        // Otherwise the row may belong to a single download, which then takes the
                        // row's image URL.
                        DownloadInfo findResult = findById(singles, downloadId);
                        if (findResult != null) {
                            findResult.imageUrl = image;
                        }
                    }
                }
                Utility.closeSafely(videoDownloadCursor);
            }

            String[] vids = downloadMap.keySet().toArray(new String[0]);
            // Fills in the title, poster and category for each grouped vid; is_read 1 on the video
            // row clears the unread count of the whole group.
            Cursor videoCursor = VideoDownloadDBControl.getInstance(getContext()).queryDownloads(vids);
            if (videoCursor != null && videoCursor.getCount() > 0) {
                while (videoCursor.moveToNext()) {
                    String vid = videoCursor.getString(videoCursor.getColumnIndex(
                            VideoDownloadDBControl.VideoDownloadTable.vid.name()));
                    String title = videoCursor.getString(videoCursor.getColumnIndex(
                            VideoDownloadDBControl.VideoDownloadTable.title.name()));
                    String poster = videoCursor.getString(videoCursor.getColumnIndex(
                            VideoDownloadDBControl.VideoDownloadTable.poster.name()));
                    String category = videoCursor.getString(videoCursor.getColumnIndex(
                            VideoDownloadDBControl.VideoDownloadTable.category.name()));
                    int reading = videoCursor.getInt(
                            videoCursor.getColumnIndex(
                                    VideoDownloadDBControl.VideoDownloadTable.is_read.name()));

                    DownloadItem item = downloadMap.get(vid);
                    if (item != null) {
                        item.title = title;
                        item.imageUrl = poster;
                        item.category = category;
                        if (reading == 1) {
                            item.unreadCount = 0;
                        }
                    }
                }
                Utility.closeSafely(videoCursor);
            }
            // now put the movies into the map as well, they didn't have extra info
            for (Long downloadId : downloadIdSet) {
                DownloadItem item = new DownloadItem();
                // The key is the negated download id, so id 42 becomes "-42", giving each
                // standalone movie its own map entry.
                String vid = String.valueOf(-downloadId);
                downloadMap.put(vid, item);
                item.entries = itemTable;
                item.videoId = vid;
                item.downloadIds.add(downloadId);

                // Standalone movies get their read state from SearchBoxDownloadControl instead of
                // the episode table.
                if (!SearchBoxDownloadControl.getInstance(getContext()).isRead(downloadId)) {
                    item.unreadCount++;
                }

                item.episodeCount++;
                item.title = itemTable.get(downloadId).title;
                item.imageUrl = null;
                // The category "movie" makes isPlayable true, so the adapter shows the file size
                // for these rows.
                item.category = "movie";
                downloadMap.put(vid, item);
            }

            // Groups are sorted before wrapping; singles are appended after them, in cursor order.
            if (downloadMap.size() > 0) {
                List<DownloadItem> items1 = new LinkedList<DownloadItem>();
                items1.addAll(downloadMap.values());
                Collections.sort(items1, new VideoItemTimeComparator(this));
                result.addAll(wrapGroups(items1));
            }
            result.addAll(wrapSingles(singles));
        }
        return result;
    }

    private DownloadInfo findById(List<DownloadInfo> singles, long downloadId) {
        for (DownloadInfo fileInfo : singles) {
            if (fileInfo.taskId == downloadId) {
                return fileInfo;
            }
        }
        return null;
    }

    /**
     * A null group gives null; loadDownloadItems only passes a non-null list.
     */
    protected List<DownloadRecord> wrapGroups(List<DownloadItem> group) {
        List<DownloadRecord> records = null;
        if (group != null) {
            records = new LinkedList<DownloadRecord>();
            for (DownloadItem item : group) {
                DownloadRecord _child = new DownloadRecord();
                _child.item = item;
                records.add(_child);
            }
        }

        return records;
    }

    protected List<DownloadRecord> wrapSingles(List<DownloadInfo> group) {
        List<DownloadRecord> records = new LinkedList<DownloadRecord>();
        for (DownloadInfo info : group) {
            DownloadRecord _child = new DownloadRecord();
            _child.info = info;
            records.add(_child);
        }

        return records;
    }

    @Override
    public void deliverResult(List<DownloadRecord> data) {
        storeResult(data);
    }

    /**
     * After a reset, the data is dropped and both cursors are closed. Otherwise the previous
     * cursor is closed only if it differs from the new one, the new cursor becomes lastCursor, and
     * the data reaches listeners only while the loader is started.
     */
    public void storeResult(List<DownloadRecord> data) {
        if (isReset()) {
            closeCursors();
            return;
        }
        results = data;
        if (lastCursor != null && lastCursor != currentCursor && !lastCursor.isClosed()) {
            lastCursor.close();
        }
        lastCursor = currentCursor;

        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override
    protected void onStartLoading() {
        if (results != null) {
            storeResult(results);
        }
        if (takeContentChanged() || results == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        // Stopping cancels a load in progress, which leads to onCanceled.
        cancelLoad();
    }

    @Override
    public void onCanceled(List<DownloadRecord> data) {
        // A canceled result closes both held cursors, including the one behind the last delivered
        // result.
        discardResult(data);
    }

    public void discardResult(List<DownloadRecord> data) {
        closeCursors();
    }

    @Override
    protected void onReset() {
        // Cancels any load, then closes both cursors so nothing stays open after reset.
        super.onReset();
        onStopLoading();
        closeCursors();
    }

    private void closeCursors() {
        if (AppContextHolder.GLOBAL_DEBUG) {
            Log.d("DownloadedVideoLoader", "closeCursor");
        }
        Utility.closeSafely(currentCursor);
        Utility.closeSafely(lastCursor);
        currentCursor = null;
        lastCursor = null;
    }

    /**
     * ForceLoadContentObserver calls onContentChanged when a watched cursor changes: a started
     * loader reloads at once, and a stopped one records the change for takeContentChanged.
     */
    public final ForceLoadContentObserver mObserver =
            new ForceLoadContentObserver();
}
