/*
 * A Runnable that removes the rows of a batch of cards from the card table, matching each card by
 * its id. The list is read when the task runs, so later changes to it are seen.
 */
package com.baidu.searchbox.lockscreen.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.searchbox.lockscreen.db.LockScreenDBControl.LockScreenListTable;
import com.baidu.searchbox.lockscreen.model.LockScreenCard;

import java.util.ArrayList;

/** Deletes the rows of each card in one transaction; a null list deletes nothing. */
public class DeleteLockScreensTask implements Runnable {
    public final LockScreenDBControl control;
    public final ArrayList<LockScreenCard> cards;

    public DeleteLockScreensTask(LockScreenDBControl control, ArrayList<LockScreenCard> cards) {
        this.control = control;
        this.cards = cards;
    }

    @Override
    public void run() {
        if (cards == null) {
            return;
        }
        SQLiteDatabase db = LockScreenDBControl.getWritableDatabase(control);
        // One transaction for the whole list gives one commit instead of one per card; if any
        // delete throws, no row of the batch is removed.
        db.beginTransaction();
        try {
            for (LockScreenCard card : cards) {
                // Null entries are skipped instead of failing the batch.
                if (card != null) {
                    db.delete(LockScreenListTable.TABLE_NAME, LockScreenListTable.id.name() + "=?", new String[]{card.id});
                }
            }
            db.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached; otherwise every
            // delete in the batch is rolled back.
            db.endTransaction();
        }
    }
}
