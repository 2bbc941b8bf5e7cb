/*
 * Empties the click log, shortcut and per-source totals tables. A null where clause makes each
 * delete remove every row, and true is returned whatever happens.
 */
package com.baidu.searchbox.database;

import android.database.sqlite.SQLiteDatabase;

public class ClearHistoryTransaction extends DatabaseTransaction {

    public final HistoryControl control;

    public ClearHistoryTransaction(HistoryControl control) {
        this.control = control;
    }

    @Override
    public boolean performTransaction(SQLiteDatabase database) {
        database.delete("clicklog", null, null);
        database.delete("shortcuts", null, null);
        database.delete("sourcetotals", null, null);
        return true;
    }
}
