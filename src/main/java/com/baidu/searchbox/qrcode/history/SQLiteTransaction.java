package com.baidu.searchbox.qrcode.history;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.titan.runtime.Interceptable;

/**
 * 数据库操作封装类
 *
 */
public abstract class SQLiteTransaction {

    public static Interceptable $ic;

    /**
     * Changes are kept only when performTransaction returns true. A false result or an exception
     * rolls everything back in endTransaction, and the exception still propagates.
     */
    public void run(SQLiteDatabase db) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(38709, this, db) == null) {
            // Begin  transaction
            db.beginTransaction();
            try {
                if (performTransaction(db)) {
                    db.setTransactionSuccessful();
                }
            } finally {
                // Commit/RollBack the changes
                db.endTransaction();
            }
        }
    }

    /**
     * An operator in a sqlite transation, and return true to notify the
     * Transation class to set successful
     */
    protected abstract boolean performTransaction(SQLiteDatabase db);

}
