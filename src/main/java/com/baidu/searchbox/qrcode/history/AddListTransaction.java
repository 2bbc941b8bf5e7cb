/*
 * Passes a whole list of records to BarcodeControl.addList inside one SQLite transaction. The rows
 * are committed together only when that call returns true; otherwise they are all rolled back.
 */
package com.baidu.searchbox.qrcode.history;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class AddListTransaction extends SQLiteTransaction {

    public static Interceptable $ic;

    public final BarcodeControl control;
    public final List list;

    public AddListTransaction(BarcodeControl control, List list) {
        this.control = control;
        this.list = list;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(38713, this, db);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Unlike AddInfoTransaction, this step takes no lock on a helper and does no isOpen check
        // before writing.
        return BarcodeControl.addList(control, db, list);
    }

}
