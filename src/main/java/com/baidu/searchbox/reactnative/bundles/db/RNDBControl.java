/*
 * Keeps the bundle records in one SQLite table behind a single process-wide instance that is
 * created lazily on the app context from RNRuntime. Every read goes through query, which turns
 * each matching row into a new BundleRecord. Writes find their row by bundle id, the table's
 * primary key. The helper opens the database file, and creates it on first use, only when a
 * readable or writable handle is first asked for.
 */
package com.baidu.searchbox.reactnative.bundles.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.baidu.searchbox.reactnative.bundles.data.BundleRecord;
import com.facebook.react.RNRuntime;

import java.util.ArrayList;
import java.util.List;

/**
 * The installed React Native bundles: one row per bundle id with its current, last and update
 * versions and the version last applied (lastSummary). Bundles installed from the app's presets
 * carry update version "0".
 */
public class RNDBControl {
    private static final String DB_NAME = "rn_bundles.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "rn_bundle";
    private static final String COLUMN_BUNDLE_ID = "bundle_id";
    private static final String COLUMN_VERSION = "version";
    private static final String COLUMN_LAST_VERSION = "last_version";
    private static final String COLUMN_UPDATE_VERSION = "update_version";
    private static final String COLUMN_LAST_SUMMARY = "last_summary";
    private static final String COLUMN_BUNDLE_KEY = "bundle_key";
    /**
     * getPresetBundles compares this as text against update_version to pick the rows installed
     * from presets.
     */
    private static final String PRESET_UPDATE_VERSION = "0";

    /**
     * Volatile, so the double-checked getInstance hands other threads a fully built instance.
     */
    private static volatile RNDBControl sInstance;

    private final SQLiteOpenHelper mHelper;

    private RNDBControl(Context context) {
        mHelper = new SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Runs only when the database file is first created. Making bundle_id the primary
                // key is what lets updateBundleRecord replace a row instead of adding a second
                // one.
                db.execSQL("CREATE TABLE " + TABLE + " (" + COLUMN_BUNDLE_ID + " TEXT PRIMARY KEY, "
                        + COLUMN_VERSION + " TEXT, " + COLUMN_LAST_VERSION + " TEXT, "
                        + COLUMN_UPDATE_VERSION + " TEXT, " + COLUMN_LAST_SUMMARY + " TEXT, "
                        + COLUMN_BUNDLE_KEY + " TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static RNDBControl getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two racing threads from each building a helper.
        if (sInstance == null) {
            synchronized (RNDBControl.class) {
                if (sInstance == null) {
                    sInstance = new RNDBControl(RNRuntime.getAppContext());
                }
            }
        }
        return sInstance;
    }

    public List<BundleRecord> getAllBundleRecords() {
        // A null selection with null arguments matches every row.
        return query(null, null);
    }

    public List<BundleRecord> getPresetBundles() {
        return query(COLUMN_UPDATE_VERSION + " = ?", new String[]{PRESET_UPDATE_VERSION});
    }

    public BundleRecord getBundleRecord(String bundleId) {
        List<BundleRecord> records = query(COLUMN_BUNDLE_ID + " = ?", new String[]{bundleId});
        // bundle_id is the primary key, so at most one row matches; an unknown id gives null.
        return records.isEmpty() ? null : records.get(0);
    }

    /** The name under which the bundle keeps its extra content (its font list), or null. */
    public String getBundleKey(String bundleId) {
        // Reads only the key column, apart from query, because query does not fill this column
        // into BundleRecord.
        Cursor cursor = mHelper.getReadableDatabase().query(TABLE, new String[]{COLUMN_BUNDLE_KEY},
                COLUMN_BUNDLE_ID + " = ?", new String[]{bundleId}, null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            // The finally block closes the cursor even when reading from it throws.
            cursor.close();
        }
    }

    /** Inserts the record, or replaces the row of its bundle id. */
    public void updateBundleRecord(BundleRecord record) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_BUNDLE_ID, record.bundleId);
        values.put(COLUMN_VERSION, record.version);
        values.put(COLUMN_LAST_VERSION, record.lastVersion);
        values.put(COLUMN_UPDATE_VERSION, record.updateVersion);
        values.put(COLUMN_LAST_SUMMARY, record.lastSummary);
        // When a row with the same bundle_id exists, the conflict is resolved by replacing it, so
        // this call serves for both a first install and an update.
        mHelper.getWritableDatabase().insertWithOnConflict(TABLE, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteBundleRecord(String bundleId) {
        // Deleting an id that has no row changes nothing.
        mHelper.getWritableDatabase().delete(TABLE, COLUMN_BUNDLE_ID + " = ?", new String[]{bundleId});
    }

    private List<BundleRecord> query(String selection, String[] args) {
        List<BundleRecord> records = new ArrayList<>();
        // Null columns fetch them all; getColumnIndexOrThrow below throws if one of the named
        // columns is absent.
        Cursor cursor = mHelper.getReadableDatabase().query(TABLE, null, selection, args, null, null,
                null);
        try {
            // moveToNext starts from before the first row and so visits every row; an empty result
            // gives an empty list, never null.
            while (cursor.moveToNext()) {
                BundleRecord record = new BundleRecord();
                record.bundleId = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_BUNDLE_ID));
                record.version = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_VERSION));
                record.lastVersion = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_LAST_VERSION));
                record.updateVersion = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_UPDATE_VERSION));
                record.lastSummary = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_LAST_SUMMARY));
                records.add(record);
            }
        } finally {
            cursor.close();
        }
        return records;
    }
}
