/*
 * Bridges DownloadDatabase.runTransaction's executor to the Transaction API by running one
 * transaction against the writable database.
 */
package com.baidu.searchbox.aps.a;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.searchbox.aps.base.db.Transaction;

public class TransactionRunnable implements Runnable {
    public final DownloadDatabase owner;
    public final Transaction      transaction;

    public TransactionRunnable(DownloadDatabase owner, Transaction transaction) {
        this.owner = owner;
        this.transaction = transaction;
    }

    @Override
    public void run() {
        // Opened on the executor thread, so any table creation or upgrade happens off the caller's
        // thread.
        SQLiteDatabase db = owner.getWritableDatabase();
        transaction.execute(db);
    }
}
