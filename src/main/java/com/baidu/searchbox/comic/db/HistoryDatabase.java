/*
 * Holds the one shared database object for comic reading history and the schema of its
 * comic_history table. getInstance creates it lazily under a class lock, and close drops it so the
 * next request builds a fresh one. The column name list and the column definitions describe the
 * same fifteen columns in the same order, with comic_id kept unique.
 */
package com.baidu.searchbox.comic.db;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.searchbox.sync.core.db.BaseSyncDatabase;
import com.baidu.searchbox.sync.core.db.SyncDbHelper;

public class HistoryDatabase extends BaseSyncDatabase {
    // History is always kept in the anonymous database, whatever uid is given
    protected HistoryDatabase(String uid) {
        super(SyncDbHelper.forUser("anony"));
    }

    /**
     * Shared instance; null until first requested and again after close.
     */
    public static HistoryDatabase instance;

    /**
     * Column names in table order, matching getColumnDefinitions one for one.
     */
    public static final String[] HISTORY_COLUMNS = new String[]{
            "_id",
            "comic_id",
            "comic_name",
            "author",
            "cover_url",
            "total_chapter_count",
            "read_chapter_info",
            "status",
            "last_read_time",
            "last_time",
            "need_new_tip",
            "tags",
            "save_content",
            "extra1",
            "extra2"
    };

    public static HistoryDatabase getDefaultInstance() {
        return getInstance("anony");
    }

    public static HistoryDatabase getInstance(String uid) {
        synchronized (HistoryDatabase.class) {
            // Created only once, so a later call with another uid still returns the first
            // instance.
            if (instance == null) {
                instance = new HistoryDatabase(uid);
            }
            return instance;
        }

    }

    @Override
    public void close() {
        super.close();
        // Cleared after closing so getInstance will not hand out the closed object.
        instance = null;
    }

    /**
     * Because of the UNIQUE clause, inserting a row whose comic_id already exists replaces the old
     * row instead of failing.
     */
    protected static String[] getColumnDefinitions() {
        return new String[]{
                "_id INTEGER PRIMARY KEY AUTOINCREMENT",
                "comic_id TEXT NOT NULL",
                "comic_name TEXT NOT NULL",
                "author TEXT",
                "cover_url TEXT",
                "total_chapter_count TEXT",
                "read_chapter_info TEXT",
                "status TEXT",
                "last_read_time TEXT NOT NULL",
                "last_time TEXT",
                "need_new_tip TEXT",
                "tags TEXT",
                "save_content TEXT",
                "extra1 TEXT",
                "extra2 TEXT",
                "UNIQUE(comic_id) ON CONFLICT REPLACE"
        };
    }

    /**
     * Builds comic_history from these definitions through the inherited createTable.
     */
    public static void createHistoryTable(SQLiteDatabase db) {
        createTable(db, getColumnDefinitions(), "comic_history");
    }
}
