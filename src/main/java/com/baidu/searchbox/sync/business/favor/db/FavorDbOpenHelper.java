/*
 * Keeps one helper for the favorites database file and creates its "favor" table, one row per
 * favorite or folder, unique per (ukey, uid); FavorProvider reaches it through getInstance.
 */
package com.baidu.searchbox.sync.business.favor.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.baidu.searchbox.AppContextHolder;

/** The favorites database, holding the "favor" table. */
public final class FavorDbOpenHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "SearchBoxFavor.db";
    private static final int DB_VERSION = 1;
    /**
     * Volatile, so a thread passing the unlocked null check sees a fully built helper.
     */
    private static volatile FavorDbOpenHelper sInstance;

    private FavorDbOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Locks only while no instance exists; the second check keeps two racing threads from opening
     * two helpers on one file.
     */
    public static FavorDbOpenHelper getInstance() {
        if (sInstance == null) {
            synchronized (FavorDbOpenHelper.class) {
                if (sInstance == null) {
                    sInstance = new FavorDbOpenHelper(AppContextHolder.getAppContext());
                }
            }
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLite treats NULL uids as distinct under UNIQUE.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + FavorTable.TABLE_NAME + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, ukey TEXT NOT NULL, uid TEXT, tplid TEXT,"
                + " status TEXT DEFAULT '', title TEXT, desc TEXT, img TEXT, url TEXT, cmd TEXT,"
                + " opentype TEXT, feature TEXT, datatype TEXT DEFAULT '1', parent TEXT DEFAULT '',"
                + " visible TEXT DEFAULT '1', enable TEXT DEFAULT '1', createtime TEXT, modifytime TEXT,"
                + " timestamp TEXT, syncflag INTEGER DEFAULT 0, UNIQUE (ukey, uid))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // IF NOT EXISTS makes this leave an existing table unchanged.
        onCreate(db);
    }
}
