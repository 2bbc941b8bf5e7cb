/*
 * Writes the server's per-event settings into the config table. The DbTransaction base class
 * drives performTransaction, which builds and inserts one row for each ConfigEntry.
 */
package com.baidu.ubc;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * Stores the server's settings for each event, replacing what was stored for the same id.
 */
class UpdateConfigTask extends UbcBehaviorDbAdapter.DbTransaction {
    private final List<ConfigEntry> entries;

    UpdateConfigTask(UbcBehaviorDbAdapter adapter, List<ConfigEntry> entries) {
        // adapter.super() is required because DbTransaction is an inner class of
        // UbcBehaviorDbAdapter; it binds this task to that adapter instance.
        adapter.super();
        this.entries = entries;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        for (ConfigEntry entry : entries) {
            ContentValues values = new ContentValues();
            values.put("eventid", entry.eventId);
            values.put("type", entry.type);
            values.put("recordrule", entry.recordRule);
            values.put("uploadrule", entry.uploadRule);
            values.put("cycle", entry.cycle);
            values.put("switch", entry.switchValue);
            values.put("sample", entry.sample);
            // The abTest and category values go into the generic reserve1 and reserve2 columns.
            values.put("reserve1", entry.abTest);
            values.put("reserve2", entry.category);
            // The loop stops at the first entry whose insert fails (-1) and returns false, so
            // later entries are skipped. An empty list returns true.
            if (db.insertWithOnConflict("config", null, values, SQLiteDatabase.CONFLICT_REPLACE) == -1) {
                return false;
            }
        }
        return true;
    }
}
