/*
 * Inserts each kept UbcEvent as an event row in one adapter transaction; the flow checks through
 * accessIsFlowEnabled run on the same db, inside that transaction.
 */
package com.baidu.ubc;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Adds several events in one transaction, stored as saveEvent stores one. Events without an id,
 * and events of a flow that is no longer open, are left out.
 */
class InsertEventsTask extends UbcBehaviorDbAdapter.DbTransaction {
    private final UbcBehaviorDbAdapter adapter;
    private final List<UbcEvent> events;

    InsertEventsTask(UbcBehaviorDbAdapter adapter, List<UbcEvent> events) {
        adapter.super();
        this.adapter = adapter;
        this.events = events;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        for (UbcEvent event : events) {
            if (event == null || TextUtils.isEmpty(event.getId())) {
                continue;
            }
            // Handle -1 marks a standalone event, which skips the open-flow check; handles 0 and
            // up must pass it.
            if (event.getFlowHandle() >= 0 && !UbcBehaviorDbAdapter.accessIsFlowEnabled(adapter,
                    event.getFlowId(), event.getId(), event.getFlowHandle(), db)) {
                continue;
            }
            ContentValues values = new ContentValues();
            values.put("flowhandle", event.getFlowHandle());
            values.put("eventid", event.getId());
            values.put("begintime", event.getTime());
            // JSON content wins over text content; with neither, content is stored as null.
            values.put("content", event.getJsonContent() != null ? event.getJsonContent().toString() : event.getContent());
            values.put("reserve1", event.getAbTest());
            if (!TextUtils.isEmpty(event.getCategory())) {
                values.put("reserve2", event.getCategory());
            }
            if (event.isCtr()) {
                try {
                    // A ctr event gets extend set to the JSON text {"ctr":"1"}; a JSON failure
                    // leaves extend unset and the event is still inserted.
                    values.put("extend", new JSONObject().put("ctr", "1").toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The insert result is ignored, so one failed row neither stops the loop nor changes
            // the returned true.
            db.insert("event", null, values);
        }
        return true;
    }
}
