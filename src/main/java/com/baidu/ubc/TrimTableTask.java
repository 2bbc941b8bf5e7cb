package com.baidu.ubc;

import android.database.sqlite.SQLiteDatabase;

/**
 * Deletes the rows of a table whose id is below middle, the older half.
 */
class TrimTableTask extends UbcBehaviorDbAdapter.DbTransaction {
    private final String table;
    private final int middle;

    TrimTableTask(UbcBehaviorDbAdapter adapter, String table, int middle) {
        adapter.super();
        this.table = table;
        this.middle = middle;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        db.delete(table, "_id < ?", new String[]{String.valueOf(middle)});
        return true;
    }
}
