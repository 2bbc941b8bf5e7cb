/*
 * Deletes the scan record with a given row id through BarcodeControl.deleteById inside one SQLite
 * transaction. The delete is committed only when that call returns true; otherwise it is rolled
 * back.
 */
package com.baidu.searchbox.qrcode.history;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * 根据指定ID删除记录
 *
 */
public class DeleteByIdTransaction extends SQLiteTransaction {

    public static Interceptable $ic;

    public final BarcodeControl control;
    /**
     * Row id, fixed when the transaction is built.
     */
    public final long id;


    public DeleteByIdTransaction(BarcodeControl control, long id) {
        this.control = control;
        this.id = id;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(38725, this, db);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return BarcodeControl.deleteById(control, db, id);
    }

}
