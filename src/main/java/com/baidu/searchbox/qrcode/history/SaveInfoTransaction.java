/*
 * Writes changes to one existing BarcodeInfo record through BarcodeControl.saveInfo inside one
 * SQLite transaction. SQLiteTransaction.run marks the transaction successful only when this
 * returns true, so a false result discards the update.
 */
package com.baidu.searchbox.qrcode.history;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * 修改扫码历史记录类
 *
 */
public class SaveInfoTransaction extends SQLiteTransaction {

    public static Interceptable $ic;

    public final BarcodeControl control;
    public final BarcodeInfo info;

    public SaveInfoTransaction(BarcodeControl control,
                               BarcodeInfo info) {
        this.control = control;
        this.info = info;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(38717, this, db);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // The boolean result, not an exception, decides whether the change is committed; an
        // exception still ends the transaction uncommitted.
        return BarcodeControl.saveInfo(control, db, info);
    }

}
