/*
 * Sets the upload flag to 1 on every event row that matches one event id.
 */
package com.baidu.searchbox.growth.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/**
 * 标记事件已上传
 */
public class MarkUploadedTransaction extends DbTransaction {

    public final EventDbControl owner;
    public final String eventId;

    public MarkUploadedTransaction(EventDbControl owner, String eventId) {
        this.owner = owner;
        this.eventId = eventId;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        final ContentValues cbv = new ContentValues();
        cbv.put("upload", 1);

        // No time filter, so rows from every day for this id are marked. Zero matches return
        // false, and nothing is committed.
        return db.update("event",
                cbv,
                "event_id = ? ",
                new String[]{eventId}) > 0;
    }
}
