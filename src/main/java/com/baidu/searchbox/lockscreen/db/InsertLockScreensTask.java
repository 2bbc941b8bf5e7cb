/*
 * A Runnable that writes a batch of cards into the card table.
 * LockScreenDBControl.fillContentValues turns each card into a row, which is inserted; then the
 * table is trimmed, all on the control's writable database.
 */
package com.baidu.searchbox.lockscreen.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.searchbox.lockscreen.db.LockScreenDBControl.LockScreenListTable;
import com.baidu.searchbox.lockscreen.model.LockScreenCard;

import java.util.ArrayList;

/** Inserts the cards in one transaction, then trims the table to the page size. */
public class InsertLockScreensTask implements Runnable {
    public final LockScreenDBControl control;
    public final ArrayList<LockScreenCard> cards;

    public InsertLockScreensTask(LockScreenDBControl control, ArrayList<LockScreenCard> cards) {
        this.control = control;
        this.cards = cards;
    }

    @Override
    public void run() {
        SQLiteDatabase db = LockScreenDBControl.getWritableDatabase(control);
        db.beginTransaction();
        try {
            for (LockScreenCard card : cards) {
                // A fresh ContentValues per card means no column left from one card can carry into
                // the next row.
                ContentValues values = LockScreenDBControl.fillContentValues(control, card, new ContentValues());
                db.insert(LockScreenListTable.TABLE_NAME, null, values);
            }
            // Trimming inside the same transaction makes the inserts and the trim commit together,
            // or, if either throws, neither.
            LockScreenDBControl.trimRecords(control, db);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
