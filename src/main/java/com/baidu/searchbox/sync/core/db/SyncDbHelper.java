/*
 * Hands out one open helper per account uid, each over its own database file, and on first
 * creation builds the comic shelf and history tables through their database classes.
 */
package com.baidu.searchbox.sync.core.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.comic.db.HistoryDatabase;
import com.baidu.searchbox.comic.db.ShelfDatabase;

import java.util.HashMap;

/**
 * The synced data of one account ("anony" for nobody signed in): the file sync_&lt;uid&gt;.db with
 * the comic shelf and the comic history.
 */
public final class SyncDbHelper extends SQLiteOpenHelper {
    private static final int DB_VERSION = 1;
    /**
     * Guarded by its own lock in forUser, so each uid maps to one helper for the process lifetime;
     * no code here removes an entry.
     */
    private static final HashMap<String, SyncDbHelper> sHelpers = new HashMap<>();

    private SyncDbHelper(String uid) {
        // A uid of anony gives the file sync_anony.db.
        super(AppContextHolder.getAppContext(), "sync_" + uid + ".db", null, DB_VERSION);
    }

    public static SyncDbHelper forUser(String uid) {
        synchronized (sHelpers) {
            SyncDbHelper helper = sHelpers.get(uid);
            if (helper == null) {
                helper = new SyncDbHelper(uid);
                sHelpers.put(uid, helper);
            }
            return helper;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        ShelfDatabase.createShelfTable(db);
        HistoryDatabase.createHistoryTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
