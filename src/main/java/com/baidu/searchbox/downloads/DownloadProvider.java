package com.baidu.searchbox.downloads;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.searchbox.downloads.ext.DownloadClient;

/**
 * The app's download provider: {@code my_downloads} and {@code all_downloads} (and their
 * {@code /<id>} items) are the rows of the download client's table. An insert adds a download of
 * the row's "uri" and starts it; a delete stops the download and removes its row and file.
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

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Downloads change only through the download client: " + uri);
    }
}
