package com.baidu.searchbox.follow.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Work that BaseDbHelper runs in one database transaction: it is committed only when
 * performTransaction returns true; returning false or throwing rolls it back.
 */
public abstract class DbTransaction {
    protected abstract boolean performTransaction(SQLiteDatabase db);
}
