/*
 * A Runnable that empties the card table on the writable database LockScreenDBControl gives. It
 * keeps no state beyond the control.
 */
package com.baidu.searchbox.lockscreen.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.searchbox.lockscreen.db.LockScreenDBControl.LockScreenListTable;
import com.baidu.searchbox.lockscreen.model.LockScreenCard;

import java.util.ArrayList;

/** Deletes every card. */
public class ClearAllTask implements Runnable {
    public final LockScreenDBControl control;

    public ClearAllTask(LockScreenDBControl control) {
        this.control = control;
    }

    @Override
    public void run() {
        // A null where clause and null arguments make SQLiteDatabase.delete remove every row of
        // the table.
        LockScreenDBControl.getWritableDatabase(control).delete(LockScreenListTable.TABLE_NAME, null, null);
    }
}
