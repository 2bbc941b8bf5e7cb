/*
 * Clears the stored scan history through BarcodeControl.clearHistory inside one SQLite
 * transaction. The work is committed only if that call returns true, so a false result leaves the
 * history as it was.
 */
package com.baidu.searchbox.qrcode.history;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * 清空所有扫码历史
 *
 */
public class ClearHistoryTransaction extends SQLiteTransaction {

    public static Interceptable $ic;

    public final BarcodeControl control;

    public ClearHistoryTransaction(final BarcodeControl control) {
        this.control = control;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(38721, this, db);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // The boolean result decides commit or rollback in SQLiteTransaction.run.
        return BarcodeControl.clearHistory(control, db);
    }

}
