package com.baidu.ubc;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/**
 * Adds an event row, but only when it is an event of its own or its flow is still open.
 */
class InsertEventTask extends UbcBehaviorDbAdapter.DbTransaction {
    private final UbcBehaviorDbAdapter adapter;
    private final String flowId;
    private final String eventId;
    private final int flowHandle;
    private final ContentValues values;

    InsertEventTask(UbcBehaviorDbAdapter adapter, String flowId, String eventId, int flowHandle,
            ContentValues values) {
        adapter.super();
        this.adapter = adapter;
        this.flowId = flowId;
        this.eventId = eventId;
        this.flowHandle = flowHandle;
        this.values = values;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        if (flowHandle >= 0 && !UbcBehaviorDbAdapter.accessIsFlowEnabled(adapter, flowId, eventId, flowHandle, db)) {
            return false;
        }
        return db.insert("event", null, values) != -1;
    }
}
