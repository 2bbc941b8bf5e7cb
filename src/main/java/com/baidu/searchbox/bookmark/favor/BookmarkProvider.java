/*
 * Publishes two tables of SearchBox.db, bookmarks and bookmarksdir, through a content provider.
 * MATCHER maps each content URI to its table, and every query, insert, update or delete first
 * resolves the table, then runs the SQLiteDatabase call of the same name on it. Query cursors
 * watch their URI, and any write that changes rows notifies that URI, so open cursors learn of the
 * change. The database is fetched anew from the DBControl helper on every call, not kept in a
 * field.
 */
package com.baidu.searchbox.bookmark.favor;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.baidu.searchbox.database.DBControl;

import java.util.concurrent.Executors;

/**
 * The browser's bookmarks and history ("bookmarks") and the bookmark folders ("bookmarksdir") of
 * SearchBox.db as content, at content://AUTHORITY/bookmarks and /bookmarksdir.
 */
public class BookmarkProvider extends ContentProvider {
    public static final String AUTHORITY = "com.baidu.searchbox.bookmark";

    private static final int BOOKMARKS = 1;
    private static final int DIRS = 2;
    /**
     * With NO_MATCH as the root code, an unregistered path matches as -1 and ends in table()'s
     * default branch.
     */
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, "bookmarks", BOOKMARKS);
        MATCHER.addURI(AUTHORITY, "bookmarksdir", DIRS);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Each call goes through the helper's getInstance with the same name and version, and is
     * handed a new single-thread executor each time.
     */
    private SQLiteDatabase db() {
        return DBControl.DbOpenHelper.getInstance(getContext(), "SearchBox.db", DBControl.DB_VERSION,
                Executors.newSingleThreadExecutor()).getWritableDatabase();
    }

    private static String table(Uri uri) {
        switch (MATCHER.match(uri)) {
            case BOOKMARKS:
                return "bookmarks";
            case DIRS:
                return "bookmarksdir";
            default:
                throw new IllegalArgumentException("Unknown uri " + uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = db().query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
        // Registering the URI lets the notifyChange calls in insert, update and delete on that
        // same URI reach this cursor's observers.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Gives for example "vnd.android.cursor.dir/bookmarks"; an unknown URI throws, as in the
        // data calls.
        return "vnd.android.cursor.dir/" + table(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = db().insert(table(uri), null, values);
        // SQLiteDatabase.insert returns -1 when the row could not be written; the caller then gets
        // null and no observer is notified.
        if (id == -1) {
            return null;
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = db().update(table(uri), values, selection, selectionArgs);
        // Observers are told only when at least one row changed; a selection that matches nothing
        // returns 0 silently.
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = db().delete(table(uri), selection, selectionArgs);
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }
}
