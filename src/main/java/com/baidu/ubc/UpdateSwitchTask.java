/*
 * Cleans up after an upload inside the adapter's DbTransaction, in three steps. First it deletes
 * the flows and their events by flow handle, then the standalone events by id, then it records the
 * file state. Only the keys of the flows array are read; its values are ignored. Null or empty
 * inputs skip their step.
 */
package com.baidu.ubc;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.SparseArray;

import java.util.ArrayList;

/**
 * After an upload: drops the records it carried (the flows by handle, with their events, and the
 * standalone events by id) and, when a file name is given, stores the upload file's state ("1"
 * sent, "0" to send again).
 */
class UpdateSwitchTask extends UbcBehaviorDbAdapter.DbTransaction {
    /**
     * Kept because the static comma-join helper takes the adapter as an argument.
     */
    private final UbcBehaviorDbAdapter adapter;
    private final SparseArray<Integer> flows;
    private final String fileName;
    private final ArrayList<String> eventIds;
    private final boolean success;

    UpdateSwitchTask(UbcBehaviorDbAdapter adapter, SparseArray<Integer> flows, String fileName,
            ArrayList<String> eventIds, boolean success) {
        adapter.super();
        this.adapter = adapter;
        this.flows = flows;
        this.fileName = fileName;
        this.eventIds = eventIds;
        this.success = success;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        if (flows != null && flows.size() > 0) {
            ArrayList<Integer> handles = new ArrayList<Integer>();
            for (int i = 0; i < flows.size(); i++) {
                handles.add(flows.keyAt(i));
            }
            String list = UbcBehaviorDbAdapter.accessJoinWithComma(adapter, handles);
            db.delete("flow", "flowhandle IN (" + list + ")", null);
            // Events that carry the same handle are deleted with their flow, so no event is left
            // pointing at a removed flow.
            db.delete("event", "flowhandle IN (" + list + ")", null);
        }
        if (eventIds != null) {
            for (String id : eventIds) {
                // The flowhandle = -1 condition limits the delete to events outside any flow, so a
                // flow event with the same id stays.
                db.delete("event", "eventid = ? AND flowhandle = -1", new String[]{id});
            }
        }
        if (!TextUtils.isEmpty(fileName)) {
            ContentValues values = new ContentValues();
            values.put("filename", fileName);
            values.put("state", success ? "1" : "0");
            db.insertWithOnConflict("file", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
        // Returns true regardless of how many rows the deletes and the insert affected.
        return true;
    }
}
