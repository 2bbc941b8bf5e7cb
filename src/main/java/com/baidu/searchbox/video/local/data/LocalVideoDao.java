package com.baidu.searchbox.video.local.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.baidu.searchbox.video.local.model.LocalVideoItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the paths of the local videos the last scan found, so the list shows them without a new
 * scan, and removes videos from the list and from the storage.
 */
public class LocalVideoDao extends SQLiteOpenHelper {
    private static final String DB_NAME = "local_video.db";
    private static final String TABLE = "local_video";
    private static final String COLUMN_PATH = "path";

    public LocalVideoDao(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (" + COLUMN_PATH + " TEXT PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The stored videos, in the order they were saved. */
    public List<LocalVideoItem> queryAll() {
        List<LocalVideoItem> items = new ArrayList<LocalVideoItem>();
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{COLUMN_PATH}, null, null,
                null, null, "rowid");
        try {
            while (cursor.moveToNext()) {
                LocalVideoItem item = new LocalVideoItem();
                item.setPath(cursor.getString(0));
                items.add(item);
            }
        } finally {
            cursor.close();
        }
        return items;
    }

    /** Replaces the stored videos with these. */
    public void saveAll(List<LocalVideoItem> items) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete(TABLE, null, null);
            for (LocalVideoItem item : items) {
                ContentValues values = new ContentValues();
                values.put(COLUMN_PATH, item.getPath());
                db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_IGNORE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Takes these videos out of the stored list. */
    public void deleteRecords(List<LocalVideoItem> items) {
        SQLiteDatabase db = getWritableDatabase();
        for (LocalVideoItem item : items) {
            db.delete(TABLE, COLUMN_PATH + " = ?", new String[]{item.getPath()});
        }
    }

    /** Deletes the video files themselves. */
    public void deleteFiles(List<LocalVideoItem> items) {
        for (LocalVideoItem item : items) {
            if (item.getPath() != null) {
                new File(item.getPath()).delete();
            }
        }
    }
}
