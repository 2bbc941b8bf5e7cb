/*
 * Deletes one given BarcodeInfo record through BarcodeControl.removeInfo inside one SQLite
 * transaction. The delete is committed only when that call returns true; on false,
 * SQLiteTransaction.run ends the transaction unmarked and it rolls back.
 */
package com.baidu.searchbox.qrcode.history;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * 删除某一条记录
 *
 */
public class RemoveInfoTransaction extends SQLiteTransaction {

    public static Interceptable $ic;

    public final BarcodeControl control;
    public final BarcodeInfo info;

    public RemoveInfoTransaction(BarcodeControl control, BarcodeInfo info) {
        this.control = control;
        this.info = info;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(38715, this, db);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // No lock or isOpen check is taken before this write.
        return BarcodeControl.removeInfo(control, db, info);
    }

}
