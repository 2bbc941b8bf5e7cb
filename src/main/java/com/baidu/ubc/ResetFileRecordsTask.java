/*
 * Empties the file table in one adapter transaction and always reports success.
 */
package com.baidu.ubc;

import android.database.sqlite.SQLiteDatabase;

/**
 * Drops the records of every upload file.
 */
class ResetFileRecordsTask extends UbcBehaviorDbAdapter.DbTransaction {
    ResetFileRecordsTask(UbcBehaviorDbAdapter adapter) {
        adapter.super();
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        // A null where clause matches every row.
        db.delete("file", null, null);
        return true;
    }
}
