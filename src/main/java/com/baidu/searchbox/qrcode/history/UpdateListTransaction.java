/*
 * Updates a list of records through BarcodeControl.updateList inside one SQLite transaction. All
 * the row changes are committed together when that call returns true, or rolled back together when
 * it returns false.
 */
package com.baidu.searchbox.qrcode.history;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class UpdateListTransaction extends SQLiteTransaction {

    public static Interceptable $ic;

    public final BarcodeControl control;
    public final List list;

    public UpdateListTransaction(BarcodeControl control, List list) {
        this.control = control;
        this.list = list;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(38723, this, db);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Unlike AddInfoTransaction, this step takes no lock and does no isOpen check.
        return BarcodeControl.updateList(control, db, list);
    }

}
