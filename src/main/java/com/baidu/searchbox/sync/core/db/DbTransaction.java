package com.baidu.searchbox.sync.core.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Work that a {@link BaseSyncDatabase} runs in one database transaction: it is committed only when
 * performTransaction returns true; returning false or throwing rolls it back.
 */
public abstract class DbTransaction {
    protected abstract boolean performTransaction(SQLiteDatabase db);
}
