/*
 * Adds one BarcodeInfo record inside a SQLite transaction. SQLiteTransaction.run commits only when
 * performTransaction returns true, so any false result here rolls the insert back.
 */
package com.baidu.searchbox.qrcode.history;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * 添加扫码历史记录类
 *
 */
public class AddInfoTransaction extends SQLiteTransaction {

    public static Interceptable $ic;

    public final BarcodeControl control;
    public final BarcodeDBOpenHelper dbHelper;

    public final BarcodeInfo info;

    public AddInfoTransaction(BarcodeControl control, BarcodeDBOpenHelper dbHelper, BarcodeInfo info) {
        this.control = control;
        this.dbHelper = dbHelper;
        this.info = info;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(38711, this, db);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Locks on the helper, which TransactionRunnable also holds, and checks isOpen under that
        // lock. If the database is already closed, the step returns false and nothing is written.
        synchronized (dbHelper) {
            final boolean success;
            if (db.isOpen()) {
                success = BarcodeControl.addInfo(control, db, info);
            } else {
                success = false;
                // in extreme cases, db is closed
            }
            return success;
        }
    }

}
