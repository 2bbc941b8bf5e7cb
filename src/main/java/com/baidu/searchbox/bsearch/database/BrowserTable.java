/*
 * Mirrors the system browser's bookmarks into browser_table for the local search. syncTable reads
 * the bookmark rows from the browser provider, drops those without a URL and replaces the table's
 * content in one transaction, with the record's key as id. findId finds a row by its exact URL.
 */
package com.baidu.searchbox.bsearch.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The system browser's bookmarks (content://browser/bookmarks). A row's intent data is the
 * bookmarked URL.
 */
public class BrowserTable extends SearchTable {
    public static final String TABLE_NAME = "browser_table";
    public static BrowserTable instance = null;

    private BrowserTable(Context context, SQLiteDatabase db) {
        super(context, db);
    }

    /**
     * Only the first call creates the instance; later arguments are ignored.
     */
    public static synchronized BrowserTable getInstance(Context context, SQLiteDatabase db) {
        if (instance == null) {
            instance = new BrowserTable(context, db);
        }
        return instance;
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    @Override
    protected String getExtraColumns() {
        return "display_url TEXT, hash INTEGER";
    }

    @Override
    protected String getIntentAction() {
        return Intent.ACTION_VIEW;
    }

    /** Only bookmarks (bookmark = 1) with a URL are kept; false when the provider can't be read. */
    @Override
    public boolean syncTable() {
        Cursor cursor;
        // A query that throws or returns null reports failure and keeps the existing rows, since
        // replaceRows is never reached.
        try {
            cursor = mContext.getContentResolver().query(BookmarkRecord.BOOKMARKS_URI,
                    BookmarkRecord.PROJECTION, "bookmark = 1", null, null);
        } catch (RuntimeException e) {
            return false;
        }
        if (cursor == null) {
            return false;
        }
        List<ContentValues> rows = new ArrayList<>();
        try {
            for (int i = 0; i < cursor.getCount(); i++) {
                BookmarkRecord record = new BookmarkRecord(cursor, i);
                if (record.url == null || record.url.length() == 0) {
                    continue;
                }
                // The record's key becomes the row id and column 5 of the projection the title.
                ContentValues row = buildRow(record.key, cursor.getString(5), record.url);
                row.put("display_url", record.displayUrl);
                row.put("hash", record.hashKey);
                rows.add(row);
            }
        } finally {
            // The cursor is closed before the table is rewritten, so an exception while reading
            // leaves the old rows in place.
            cursor.close();
        }
        replaceRows(rows);
        return true;
    }

    /** The target is a bookmarked URL. */
    @Override
    public int findId(String target, int defaultId) {
        // Matches the data column by exact, case-sensitive equality, so a URL that differs even by
        // a trailing slash finds nothing and gives defaultId.
        Cursor cursor = mDb.rawQuery("SELECT id FROM " + TABLE_NAME + " WHERE data = ?", new String[]{target});
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : defaultId;
        } finally {
            cursor.close();
        }
    }
}
