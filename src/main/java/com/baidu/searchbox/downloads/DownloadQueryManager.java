package com.baidu.searchbox.downloads;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.AbstractCursor;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.searchbox.downloads.ext.DownloadState;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The screens' view of the download provider ({@link Downloads#CONTENT_URI}): queries give rows with
 * the download-manager columns (status 1 pending, 2 running, 4 paused, 8 successful, 16 failed;
 * reason, total_size, bytes_so_far, local_uri, media_type) beside the table's own, and downloads
 * are paused, resumed, restarted and removed through the provider.
 */
public class DownloadQueryManager {
    public static final int STATUS_PENDING = 1;
    public static final int STATUS_RUNNING = 2;
    public static final int STATUS_PAUSED = 4;
    public static final int STATUS_SUCCESSFUL = 8;
    public static final int STATUS_FAILED = 16;

    private static final String[] COLUMNS = {"_id", "title", "uri", "mimetype", "media_type", "_data", "local_uri",
            "state", "status", "reason", "current_bytes", "bytes_so_far", "total_bytes", "total_size", "visibility",
            "gid", "extra_info"};

    private final ContentResolver mResolver;
    private final String mPackageName;

    public DownloadQueryManager(ContentResolver resolver, String packageName) {
        mResolver = resolver;
        mPackageName = packageName;
    }

    /**
     * Which downloads a query returns and in what order.
     */
    public static class DownloadQuery {
        private boolean mRunningOnly;
        private boolean mVisibleOnly;
        private int mStatus;
        private String mSelection = "";
        private String mOrderColumn = "_id";
        private boolean mDescending;

        /**
         * Only the downloads that have not completed.
         */
        public DownloadQuery setRunningOnly(boolean runningOnly) {
            mRunningOnly = runningOnly;
            return this;
        }

        /**
         * Only the downloads shown to the user (every download of this app is).
         */
        public DownloadQuery setVisibleOnly(boolean visibleOnly) {
            mVisibleOnly = visibleOnly;
            return this;
        }

        /**
         * Only the downloads with this status (STATUS_*).
         */
        public DownloadQuery setStatus(int status) {
            mStatus = status;
            return this;
        }

        /**
         * An SQL condition on the table's columns, joined to the others as it is written
         * (" AND ...").
         */
        public DownloadQuery setSelection(String selection) {
            mSelection = selection == null ? "" : selection;
            return this;
        }

        public DownloadQuery appendSelection(String selection) {
            if (selection != null) {
                mSelection += selection;
            }
            return this;
        }

        /**
         * Orders by {@code column}: direction 1 ascending, 2 descending.
         */
        public DownloadQuery orderBy(String column, int direction) {
            mOrderColumn = column;
            mDescending = direction == 2;
            return this;
        }

        public DownloadQuery setDescending(boolean descending) {
            mDescending = descending;
            return this;
        }

        String where() {
            StringBuilder where = new StringBuilder("1=1");
            if (mRunningOnly) {
                where.append(" AND state<>").append(DownloadState.DOWNLOADED.ordinal());
            }
            if (mStatus != 0) {
                where.append(" AND state=").append(stateOf(mStatus).ordinal());
            }
            return where.append(mSelection).toString();
        }
    }

    private static DownloadState stateOf(int status) {
        switch (status) {
            case STATUS_RUNNING:
                return DownloadState.DOWNLOADING;
            case STATUS_PAUSED:
                return DownloadState.DOWNLOAD_PAUSED;
            case STATUS_SUCCESSFUL:
                return DownloadState.DOWNLOADED;
            case STATUS_FAILED:
                return DownloadState.DOWNLOAD_FAILED;
            default:
                return DownloadState.NOT_START;
        }
    }

    private static int statusOf(int state) {
        switch (DownloadState.values()[state]) {
            case DOWNLOADING:
                return STATUS_RUNNING;
            case DOWNLOAD_PAUSED:
                return STATUS_PAUSED;
            case DOWNLOADED:
                return STATUS_SUCCESSFUL;
            case DOWNLOAD_FAILED:
                return STATUS_FAILED;
            default:
                return STATUS_PENDING;
        }
    }

    /**
     * A failure worth trying again: the connection broke (no HTTP status) or the server failed
     * (5xx); a refused request (4xx) is not.
     */
    public static boolean isRetryableError(int reason) {
        return reason == Downloads.STATUS_HTTP_DATA_ERROR || (reason >= 500 && reason < 600);
    }

    /**
     * The downloads of {@code query}; the cursor is told of the provider's changes, and a requery
     * (a screen's cursor adapter requeries on a change) reads the rows again.
     */
    public Cursor query(DownloadQuery query) {
        List<Object[]> list = rows(query);
        return list == null ? null : new QueryCursor(query, list);
    }

    /**
     * The rows of {@code query} in its order, or null when the provider gives none.
     */
    private List<Object[]> rows(DownloadQuery query) {
        Cursor rows = mResolver.query(Downloads.CONTENT_URI, null, query.where(), null, null);
        if (rows == null) {
            return null;
        }
        List<Object[]> list = new ArrayList<>();
        try {
            while (rows.moveToNext()) {
                int state = rows.getInt(rows.getColumnIndexOrThrow("state"));
                int httpStatus = rows.getInt(rows.getColumnIndexOrThrow("status"));
                String data = rows.getString(rows.getColumnIndexOrThrow("_data"));
                String mime = rows.getString(rows.getColumnIndexOrThrow("mimetype"));
                long current = rows.getLong(rows.getColumnIndexOrThrow("current_bytes"));
                long total = rows.getLong(rows.getColumnIndexOrThrow("total_bytes"));
                int status = statusOf(state);
                list.add(new Object[]{rows.getLong(rows.getColumnIndexOrThrow("_id")),
                        rows.getString(rows.getColumnIndexOrThrow("title")),
                        rows.getString(rows.getColumnIndexOrThrow("uri")), mime, mime, data,
                        data == null ? null : Uri.fromFile(new File(data)).toString(), state, status,
                        status == STATUS_FAILED ? httpStatus : 0, current, current, total, total, 1,
                        rows.isNull(rows.getColumnIndexOrThrow("gid")) ? null : rows.getLong(rows.getColumnIndexOrThrow("gid")),
                        rows.getString(rows.getColumnIndexOrThrow("extra_info"))});
            }
        } finally {
            rows.close();
        }
        final int column = indexOf(query.mOrderColumn);
        final boolean descending = query.mDescending;
        Collections.sort(list, new Comparator<Object[]>() {
            @Override
            public int compare(Object[] a, Object[] b) {
                int order = compareValues(a[column], b[column]);
                return descending ? -order : order;
            }
        });
        return list;
    }

    /**
     * The rows of a query with the columns COLUMNS.
     */
    private final class QueryCursor extends AbstractCursor {
        private final DownloadQuery mQuery;
        private List<Object[]> mRows;

        QueryCursor(DownloadQuery query, List<Object[]> rows) {
            mQuery = query;
            mRows = rows;
            setNotificationUri(mResolver, Downloads.CONTENT_URI);
        }

        @Override
        public boolean requery() {
            List<Object[]> rows = rows(mQuery);
            if (rows == null) {
                return false;
            }
            mRows = rows;
            return super.requery();
        }

        private Object get(int column) {
            return mRows.get(getPosition())[column];
        }

        @Override
        public int getCount() {
            return mRows.size();
        }

        @Override
        public String[] getColumnNames() {
            return COLUMNS;
        }

        @Override
        public String getString(int column) {
            Object value = get(column);
            return value == null ? null : value.toString();
        }

        @Override
        public short getShort(int column) {
            return (short) getLong(column);
        }

        @Override
        public int getInt(int column) {
            return (int) getLong(column);
        }

        @Override
        public long getLong(int column) {
            Object value = get(column);
            return value instanceof Number ? ((Number) value).longValue() : 0L;
        }

        @Override
        public float getFloat(int column) {
            return getLong(column);
        }

        @Override
        public double getDouble(int column) {
            return getLong(column);
        }

        @Override
        public int getType(int column) {
            return DatabaseUtils.getTypeOfObject(get(column));
        }

        @Override
        public boolean isNull(int column) {
            return get(column) == null;
        }
    }

    private static int indexOf(String column) {
        for (int i = 0; i < COLUMNS.length; i++) {
            if (COLUMNS[i].equals(column)) {
                return i;
            }
        }
        return 0;
    }

    @SuppressWarnings("unchecked")
    private static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        return ((Comparable<Object>) a).compareTo(b);
    }

    private void control(ContentValues values, long... ids) {
        if (ids == null) {
            return;
        }
        for (long id : ids) {
            mResolver.update(ContentUris.withAppendedId(Downloads.CONTENT_URI, id), values, null, null);
        }
    }

    public void pauseDownload(long... ids) {
        ContentValues values = new ContentValues();
        values.put("control", 1);
        control(values, ids);
    }

    public void resumeDownload(long... ids) {
        ContentValues values = new ContentValues();
        values.put("control", 0);
        control(values, ids);
    }

    /**
     * Starts the downloads again from the beginning, from {@code url} when one is given.
     */
    public void restartDownload(Context context, String url, long[] ids) {
        ContentValues values = new ContentValues();
        values.put("state", DownloadState.NOT_START.ordinal());
        if (!TextUtils.isEmpty(url)) {
            values.put("uri", url);
        }
        control(values, ids);
    }

    /**
     * Stops the downloads and removes them with their files.
     */
    public int remove(long... ids) {
        int count = 0;
        if (ids != null) {
            for (long id : ids) {
                count += mResolver.delete(ContentUris.withAppendedId(Downloads.CONTENT_URI, id), null, null);
            }
        }
        return count;
    }
}
