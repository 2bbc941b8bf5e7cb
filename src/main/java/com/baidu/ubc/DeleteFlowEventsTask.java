package com.baidu.ubc;

import android.database.sqlite.SQLiteDatabase;

/**
 * Drops the stored flows of one flow id and the events recorded in them.
 */
class DeleteFlowEventsTask extends UbcBehaviorDbAdapter.DbTransaction {
    private final String flowId;

    DeleteFlowEventsTask(UbcBehaviorDbAdapter adapter, String flowId) {
        adapter.super();
        this.flowId = flowId;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        String[] args = new String[]{flowId};
        db.delete("event", "flowhandle IN (SELECT flowhandle FROM flow WHERE flowid = ?)", args);
        db.delete("flow", "flowid = ?", args);
        return true;
    }
}
