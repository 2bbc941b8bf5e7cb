/*
 * Stores long values under string keys in one SQLite table, kept as text in a file named after the
 * given name plus .db. open() puts the writable database in mDb, which putLong and getLong use, so
 * they must come after it; close() clears mDb.
 */
package com.baidu.browser.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * A small key/value database of the browser, one file per name; open() before reading or
 * writing, close() after.
 */
public class DbHelper extends SQLiteOpenHelper {
    private static final String TABLE = "kv";
    private SQLiteDatabase mDb;

    public DbHelper(Context context, String name) {
        super(context, name + ".db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Key is the primary key, so each key holds at most one row.
        db.execSQL("CREATE TABLE " + TABLE + " (key TEXT PRIMARY KEY, value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void open() {
        mDb = getWritableDatabase();
    }

    @Override
    public synchronized void close() {
        mDb = null;
        super.close();
    }

    public void putLong(String key, long value) {
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", String.valueOf(value));
        // CONFLICT_REPLACE overwrites the row of an existing key, so writing 5 and then 7 under
        // one key leaves 7.
        mDb.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public long getLong(String key, long defValue) {
        Cursor cursor = mDb.query(TABLE, new String[]{"value"}, "key = ?", new String[]{key},
                null, null, null);
        try {
            // A missing key gives defValue; a stored row is parsed back from its text.
            return cursor.moveToFirst() ? Long.parseLong(cursor.getString(0)) : defValue;
        } finally {
            cursor.close();
        }
    }
}
