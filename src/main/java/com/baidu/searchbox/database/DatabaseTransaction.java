package com.baidu.searchbox.database;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;

/**
 * One unit of database work: performTransaction runs inside a SQLite transaction that commits
 * only when it returns true. isSuccessful tells afterwards whether it committed.
 */
public abstract class DatabaseTransaction {
    private static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    private boolean mSuccessful;

    /** The work itself; true commits it, false rolls it back. */
    protected abstract boolean performTransaction(SQLiteDatabase db);

    /** Runs the work in a transaction of db. An exception rolls it back and is logged. */
    public void run(SQLiteDatabase db) {
        mSuccessful = false;
        db.beginTransaction();
        try {
            if (performTransaction(db)) {
                db.setTransactionSuccessful();
                mSuccessful = true;
            }
        } catch (RuntimeException e) {
            if (DEBUG) {
                Log.e("DatabaseTransaction", "performTransaction", e);
            }
        } finally {
            db.endTransaction();
        }
    }

    public boolean isSuccessful() {
        return mSuccessful;
    }
}
