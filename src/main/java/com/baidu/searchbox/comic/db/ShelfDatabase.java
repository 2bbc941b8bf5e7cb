/*
 * Keeps one database object per user id for the comic shelf and defines the comic_shelf table.
 * Unlike the history database, each uid gets its own helper, so shelves are kept per user.
 * getInstance looks up or creates the object for a uid under a class lock; close removes every map
 * entry that points to the closed object, so a later call for that uid builds a new one.
 */
package com.baidu.searchbox.comic.db;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.searchbox.sync.core.db.BaseSyncDatabase;
import com.baidu.searchbox.sync.core.db.SyncDbHelper;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public class ShelfDatabase extends BaseSyncDatabase {
    /**
     * Opens the helper for the given uid, not a fixed one.
     */
    protected ShelfDatabase(String uid) {
        super(SyncDbHelper.forUser(uid));
    }

    /**
     * Map from uid to its database object; entries are added by getInstance and removed by close.
     */
    public static ConcurrentHashMap<String, ShelfDatabase> instances = new ConcurrentHashMap<String, ShelfDatabase>();

    public static final String[] SHELF_COLUMNS = new String[]{
            "_id",
            "comic_id",
            "comic_name",
            "author",
            "cover_url",
            "total_chapter_count",
            "read_chapter_info",
            "status",
            "create_time",
            "last_time",
            "need_new_tip",
            "tags",
            "save_content",
            "extra1",
            "extra2"
    };
    /**
     * Holds whichever instance getInstance returned last, for any uid.
     */
    public static ShelfDatabase instance;

    public static ShelfDatabase getDefaultInstance() {
        return getInstance("anony");
    }

    public static ShelfDatabase getInstance(String uid) {
        synchronized (ShelfDatabase.class) {
            // Overwrites the shared field on every call, even when the uid differs from the
            // previous one.
            instance = instances.get(uid);
            if (instance == null) {
                instance = new ShelfDatabase(uid);
                instances.put(uid, instance);
            }
            return instance;
        }
    }

    @Override
    public void close() {
        super.close();
        final Iterator<ConcurrentHashMap.Entry<String, ShelfDatabase>> iterator = instances.entrySet().iterator();
        while (iterator.hasNext()) {
            ConcurrentHashMap.Entry<String, ShelfDatabase> entry = iterator.next();
            // Compared by value rather than by key, so every uid that maps to this object is
            // removed.
            if (entry != null && this.equals(entry.getValue())) {
                iterator.remove();
            }
        }
    }

    /**
     * Same layout as the history table except create_time, which is required, takes the place of
     * last_read_time.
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
                "create_time TEXT NOT NULL",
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
     * Builds comic_shelf from these definitions through the inherited createTable.
     */
    public static void createShelfTable(SQLiteDatabase db) {
        createTable(db, getColumnDefinitions(), "comic_shelf");
    }
}
