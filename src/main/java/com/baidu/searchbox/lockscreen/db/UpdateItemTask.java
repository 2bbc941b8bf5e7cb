/*
 * A Runnable that runs one UPDATE on the card table through the writable database
 * LockScreenDBControl gives, matching rows by the card's id. The selected value is fixed when the
 * task is built.
 */
package com.baidu.searchbox.lockscreen.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.searchbox.lockscreen.db.LockScreenDBControl.LockScreenListTable;
import com.baidu.searchbox.lockscreen.model.LockScreenCard;

import java.util.ArrayList;

/** Stores whether the card is selected (column isread). */
public class UpdateItemTask implements Runnable {
    public final LockScreenDBControl control;
    public final boolean selected;
    public final LockScreenCard card;

    public UpdateItemTask(LockScreenDBControl control, boolean selected, LockScreenCard card) {
        this.control = control;
        this.selected = selected;
        this.card = card;
    }

    @Override
    public void run() {
        ContentValues values = new ContentValues();
        // Stored as the text "1" or "0", whereas SetDisplayedTask writes its flag as an integer.
        values.put(LockScreenListTable.isread.name(), selected ? "1" : "0");
        // Every row with the card's id is updated; with none, nothing changes and no error is
        // raised.
        LockScreenDBControl.getWritableDatabase(control).update(LockScreenListTable.TABLE_NAME, values,
                LockScreenListTable.id.name() + "=?", new String[]{card.id});
    }
}
