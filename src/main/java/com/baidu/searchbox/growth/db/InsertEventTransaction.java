/*
 * Inserts one event row with its id, timestamp and sign, marked as not yet uploaded.
 */
package com.baidu.searchbox.growth.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/**
 * 插入事件
 */
public class InsertEventTransaction extends DbTransaction {

    public final EventDbControl owner;
    public final String eventId;
    public final long timestamp;
    public final String sign;

    public InsertEventTransaction(EventDbControl owner, String eventId, long timestamp, String sign) {
        this.owner = owner;
        this.eventId = eventId;
        this.timestamp = timestamp;
        this.sign = sign;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        final ContentValues cbv = new ContentValues();
        cbv.put("event_id", this.eventId);
        cbv.put("time", this.timestamp);
        // New rows start at upload 0, which is the value queryUnuploadedEvents selects.
        cbv.put("upload", 0);
        cbv.put("sign", this.sign);
        // insert returns the new row id, or -1 on failure, so true means a row was added and the
        // transaction commits.
        return db.insert("event", null, cbv) > 0;
    }
}
