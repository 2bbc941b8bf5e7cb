package com.baidu.searchbox.lockscreen.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Open helper of the lock screen database: one per process, it creates the card table
 * (LockScreenDBControl.getCreateTableSql) and rebuilds it on a version change.
 */
public class LockScreenDBHelper extends SQLiteOpenHelper {
    private static LockScreenDBHelper sInstance;

    private LockScreenDBHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }

    public static synchronized LockScreenDBHelper getInstance(Context context, String name, int version) {
        if (sInstance == null) {
            sInstance = new LockScreenDBHelper(context.getApplicationContext(), name, version);
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(LockScreenDBControl.getInstance().getCreateTableSql());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + LockScreenDBControl.LockScreenListTable.TABLE_NAME);
        onCreate(db);
    }
}
