/*
 * A Runnable that runs one DELETE on the card table, matching rows by the card's id. The card is
 * captured at construction, so its id is read when the task runs, not when it is made.
 */
package com.baidu.searchbox.lockscreen.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.searchbox.lockscreen.db.LockScreenDBControl.LockScreenListTable;
import com.baidu.searchbox.lockscreen.model.LockScreenCard;

import java.util.ArrayList;

/** Deletes the card's rows. */
public class DeleteLockScreenTask implements Runnable {
    public final LockScreenDBControl control;
    public final LockScreenCard card;

    public DeleteLockScreenTask(LockScreenDBControl control, LockScreenCard card) {
        this.control = control;
        this.card = card;
    }

    @Override
    public void run() {
        // The id is passed as a bound ? argument, so it needs no quoting; a card with no matching
        // row deletes nothing.
        LockScreenDBControl.getWritableDatabase(control).delete(LockScreenListTable.TABLE_NAME,
                LockScreenListTable.id.name() + "=?", new String[]{card.id});
    }
}
