/*
 * Removes a list of records through BarcodeControl.removeList inside one SQLite transaction. All
 * the deletions are committed together when that call returns true, or rolled back together when
 * it returns false.
 */
package com.baidu.searchbox.qrcode.history;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class RemoveListTransaction extends SQLiteTransaction {

    public static Interceptable $ic;

    public final BarcodeControl control;
    public final List list;

    public RemoveListTransaction(BarcodeControl control, List list) {
        this.control = control;
        this.list = list;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(38719, this, db);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // The raw List is passed on as given, with no check of its elements.
        return BarcodeControl.removeList(control, db, list);
    }

}
