/*
 * Writes one filename/state row into the file table with CONFLICT_REPLACE, so a row that clashes
 * on a unique key is replaced rather than rejected.
 */
package com.baidu.ubc;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/**
 * Stores the state of one upload file, adding its record when there is none.
 */
class UpdateFileStateTask extends UbcBehaviorDbAdapter.DbTransaction {
    private final String fileName;
    private final String state;

    UpdateFileStateTask(UbcBehaviorDbAdapter adapter, String fileName, String state) {
        adapter.super();
        this.fileName = fileName;
        this.state = state;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put("filename", fileName);
        values.put("state", state);
        // insertWithOnConflict returns -1 on failure, so any other row id counts as success.
        return db.insertWithOnConflict("file", null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }
}
