/*
 * Inserts one prepared ContentValues row into the flow table inside an adapter transaction.
 */
package com.baidu.ubc;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/**
 * Adds a flow row.
 */
class InsertFlowTask extends UbcBehaviorDbAdapter.DbTransaction {
    private final ContentValues values;

    InsertFlowTask(UbcBehaviorDbAdapter adapter, ContentValues values) {
        adapter.super();
        this.values = values;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        // SQLiteDatabase.insert returns -1 on failure, which becomes false here.
        return db.insert("flow", null, values) != -1;
    }
}
