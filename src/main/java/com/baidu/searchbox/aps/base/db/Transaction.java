package com.baidu.searchbox.aps.base.db;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.searchbox.aps.base.utils.BaseConfiger;

/**
 * One unit of database work run inside a SQLite transaction; it is committed only when
 * {@link #performTransaction} returns true.
 */
public abstract class Transaction {
    private boolean mSuccess;

    protected abstract boolean performTransaction(SQLiteDatabase db);

    public void execute(SQLiteDatabase db) {
        mSuccess = false;
        db.beginTransaction();
        try {
            mSuccess = performTransaction(db);
            if (mSuccess) {
                db.setTransactionSuccessful();
            }
        } catch (RuntimeException e) {
            if (BaseConfiger.isDebug()) {
                e.printStackTrace();
            }
        } finally {
            db.endTransaction();
        }
    }

    public boolean isSuccess() {
        return mSuccess;
    }
}
