package com.baidu.ubc;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/**
 * Marks the flow rows that where matches as ended, with their end time and slots.
 */
class EndFlowTask extends UbcBehaviorDbAdapter.DbTransaction {
    private final ContentValues values;
    private final String where;

    EndFlowTask(UbcBehaviorDbAdapter adapter, ContentValues values, String where) {
        adapter.super();
        this.values = values;
        this.where = where;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        return db.update("flow", values, where, null) > 0;
    }
}
