/*
 * Deletes event rows whose time falls outside a half-open range, keeping rows where rangeStart <=
 * time < rangeEnd.
 */
package com.baidu.searchbox.growth.db;

import android.database.sqlite.SQLiteDatabase;

public class DeleteOutsideTransaction extends DbTransaction {
    public final EventDbControl owner;
    public final long rangeStart;
    public final long rangeEnd;

    public DeleteOutsideTransaction(EventDbControl owner, long start, long end) {
        this.owner = owner;
        this.rangeStart = start;
        this.rangeEnd = end;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        // True only if a row was removed, so deleting nothing is not committed and reads as false;
        // e.g. range [100,200) drops times 99 and 200.
        return db.delete("event",
                "time < ? "
                        + " OR time >= ? ",
                new String[]{String.valueOf(rangeStart), String.valueOf(rangeEnd)}) > 0;

    }
}
