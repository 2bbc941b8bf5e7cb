package com.baidu.searchbox.downloads;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.searchbox.downloads.ext.DownloadClient;
import com.baidu.searchbox.downloads.ext.DownloadState;

/**
 * The app's download provider: {@code my_downloads} and {@code all_downloads} (and their
 * {@code /<id>} items) are the rows of the download client's table. An insert adds a download of
 * the row's "uri" and starts it; an update pauses, resumes or restarts it, or writes the download
 * service's marks; a delete stops the download and removes its row and file. It starts
 * {@link DownloadService}, which reads the rows.
 */
public class DownloadProvider extends ContentProvider {
    private static final int DOWNLOADS = 1;
    private static final int DOWNLOAD_ID = 2;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(Downloads.AUTHORITY, "my_downloads", DOWNLOADS);
        MATCHER.addURI(Downloads.AUTHORITY, "my_downloads/#", DOWNLOAD_ID);
        MATCHER.addURI(Downloads.AUTHORITY, "all_downloads", DOWNLOADS);
        MATCHER.addURI(Downloads.AUTHORITY, "all_downloads/#", DOWNLOAD_ID);
    }

    @Override
    public boolean onCreate() {
        // The download service runs from the start, so the home's notification restart reaches it.
        getContext().startService(new Intent(getContext(), DownloadService.class));
        return true;
    }

    private DownloadClient client() {
        return DownloadClient.getInstance(getContext(), getContext().getPackageName());
    }

    /**
     * The selection narrowed to the item's id for an item Uri.
     */
    private static String where(Uri uri, String selection) {
        switch (MATCHER.match(uri)) {
            case DOWNLOADS:
                return selection;
            case DOWNLOAD_ID:
                String byId = "_id=" + ContentUris.parseId(uri);
                return TextUtils.isEmpty(selection) ? byId : byId + " AND (" + selection + ")";
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = client().queryDownloads(where(uri, selection), selectionArgs);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return MATCHER.match(uri) == DOWNLOAD_ID ? "vnd.android.cursor.item/download" : "vnd.android.cursor.dir/download";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (MATCHER.match(uri) != DOWNLOADS || values == null) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        return client().doDownload(values.getAsString("title"), null, values.getAsString("mimetype"),
                true, true, false, false, values);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = 0;
        try (Cursor cursor = client().queryDownloads(where(uri, selection), selectionArgs)) {
            while (cursor.moveToNext()) {
                client().deleteDownload(getContext(), client().getDownloadUri(cursor.getLong(cursor.getColumnIndex("_id"))));
                count++;
            }
        }
        return count;
    }

    /**
     * Controls the matching downloads: "control" 1 pauses, 0 resumes; "state" NOT_START starts
     * them again from the beginning, from a new "uri" when one is given.
     * "visibility", "scanned" and "mediaprovider_uri" (the download service's) are written.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = 0;
        try (Cursor cursor = client().queryDownloads(where(uri, selection), selectionArgs)) {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndex("_id"));
                Uri download = client().getDownloadUri(id);
                Integer control = values.getAsInteger("control");
                if (control != null && control == 1) {
                    client().pauseDownload(download);
                } else if (control != null && control == 0) {
                    client().resumeDownload(download);
                }
                Integer state = values.getAsInteger("state");
                if (state != null && state == DownloadState.NOT_START.ordinal()) {
                    client().clearDownloadTask(download);
                    if (values.containsKey("uri")) {
                        client().setUrl(id, values.getAsString("uri"));
                    }
                    client().prepareDownload(getContext(), download);
                }
                client().setServiceColumns(id, values);
                count++;
            }
        }
        return count;
    }
}
