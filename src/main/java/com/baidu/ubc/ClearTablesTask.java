package com.baidu.ubc;

import android.database.sqlite.SQLiteDatabase;

/**
 * Drops the events of flows that are no longer stored.
 */
class ClearTablesTask extends UbcBehaviorDbAdapter.DbTransaction {
    ClearTablesTask(UbcBehaviorDbAdapter adapter) {
        adapter.super();
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        db.delete("event", "flowhandle != -1 AND flowhandle NOT IN (SELECT flowhandle FROM flow)", null);
        return true;
    }
}
