/*
 * A Runnable that runs one UPDATE on the card table, matching rows by the card's id. The flag
 * value is fixed when the task is built.
 */
package com.baidu.searchbox.lockscreen.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.searchbox.lockscreen.db.LockScreenDBControl.LockScreenListTable;
import com.baidu.searchbox.lockscreen.model.LockScreenCard;

import java.util.ArrayList;

/** Stores whether the card has been shown (column isDisplayed). */
public class SetDisplayedTask implements Runnable {
    public final LockScreenDBControl control;
    public final boolean read;
    public final LockScreenCard card;

    public SetDisplayedTask(LockScreenDBControl control, boolean read, LockScreenCard card) {
        this.control = control;
        this.read = read;
        this.card = card;
    }

    @Override
    public void run() {
        ContentValues values = new ContentValues();
        // true is stored as the integer 1 and false as 0. UpdateItemTask instead writes the text
        // "1" or "0".
        values.put(LockScreenListTable.isDisplayed.name(), read ? 1 : 0);
        // Every row with the card's id is updated; with none, nothing changes and no error is
        // raised.
        LockScreenDBControl.getWritableDatabase(control).update(LockScreenListTable.TABLE_NAME, values,
                LockScreenListTable.id.name() + "=?", new String[]{card.id});
    }
}
