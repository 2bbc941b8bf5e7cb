/*
 * Deletes, in one transaction, the flow rows the caller's where clause matches and every event row
 * with the given flow handle.
 */
package com.baidu.ubc;

import android.database.sqlite.SQLiteDatabase;

/**
 * Drops a cancelled flow: its row and the events recorded in it.
 */
class CancelFlowTask extends UbcBehaviorDbAdapter.DbTransaction {
    private final String where;
    private final int flowHandle;

    CancelFlowTask(UbcBehaviorDbAdapter adapter, String where, int flowHandle) {
        adapter.super();
        this.where = where;
        this.flowHandle = flowHandle;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        db.delete("flow", where, null);
        db.delete("event", "flowhandle = ?", new String[]{String.valueOf(flowHandle)});
        // Success is reported even when neither delete matched a row.
        return true;
    }
}
