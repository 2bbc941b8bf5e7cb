/*
 * Empties the config table in one adapter transaction and always reports success.
 */
package com.baidu.ubc;

import android.database.sqlite.SQLiteDatabase;

/**
 * Drops every event's stored config.
 */
class ClearEventConfigTask extends UbcBehaviorDbAdapter.DbTransaction {
    ClearEventConfigTask(UbcBehaviorDbAdapter adapter) {
        adapter.super();
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        // A null where clause deletes every row.
        db.delete("config", null, null);
        return true;
    }
}
