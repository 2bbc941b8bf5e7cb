/*
 * Runs one SQLiteTransaction against the helper's writable database, so history writes can be
 * handed to any executor or thread as a plain Runnable.
 */
package com.baidu.searchbox.qrcode.history;

import com.baidu.titan.runtime.Interceptable;

public class TransactionRunnable implements Runnable {

    public static Interceptable $ic;

    public final BarcodeDBOpenHelper dbHelper;
    public final SQLiteTransaction transaction;

    public TransactionRunnable(BarcodeDBOpenHelper dbHelper,
                               SQLiteTransaction transaction) {
        this.dbHelper = dbHelper;
        this.transaction = transaction;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(38727, this) == null) {
            // The writable database is fetched on each run, on whichever thread runs this.
            transaction.run(dbHelper.getWritableDatabase());
        }
    }

}
