/*
 * Wraps one database operation from a subclass in a SQLite transaction. It commits only when the
 * subclass reports success and records the outcome in successful.
 */
package com.baidu.dynamic.download.db;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.dynamic.download.config.DebugConfig;

/**
 * Base transaction class.
 */
public abstract class DbTransaction {

    public boolean successful = false;

    public DbTransaction() {
    }

    protected abstract boolean performTransaction(SQLiteDatabase db);

    public void run(SQLiteDatabase db) {
        // Reset so that a reused instance does not report an earlier run's result.
        successful = false;
        try {
            db.beginTransaction();
            if (performTransaction(db)) {
                db.setTransactionSuccessful();
                successful = true;
            }
        } catch (Exception e) {
            if (DebugConfig.isDebug()) {
                e.printStackTrace();
            }
        } finally {
            try {
                // Ending without setTransactionSuccessful rolls the work back, which happens when
                // performTransaction returns false or throws.
                db.endTransaction();
            } catch (Exception e) {
                if (DebugConfig.isDebug()) {
                    e.printStackTrace();
                }
            }
        }
    }

    protected boolean isSuccessful() {
        return successful;
    }
}
