/*
 * Applies the given column values to every flow row that matches a raw where clause, with no bound
 * arguments.
 */
package com.baidu.ubc;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/**
 * Sets the content of the flow rows that where matches.
 */
class UpdateFlowValueTask extends UbcBehaviorDbAdapter.DbTransaction {
    private final ContentValues values;
    private final String where;

    UpdateFlowValueTask(UbcBehaviorDbAdapter adapter, ContentValues values, String where) {
        adapter.super();
        this.values = values;
        this.where = where;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        // The update succeeds only if at least one row changed; a where clause that matches
        // nothing gives false.
        return db.update("flow", values, where, null) > 0;
    }
}
