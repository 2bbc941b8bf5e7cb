/*
 * Deletes every row of the videoplayhistory table as one DatabaseTransaction and reports success
 * whatever the outcome.
 */
package com.baidu.searchbox.video.history;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.searchbox.database.DatabaseTransaction;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class ClearHistoryTransaction extends DatabaseTransaction {
    public static Interceptable $ic;
    public final VideoPlayHistoryDBControl dbControl;

    public ClearHistoryTransaction(VideoPlayHistoryDBControl dbControl) {
        this.dbControl = dbControl;
    }

    /**
     * When $ic is set and returns a non-null result, that result's booleanValue is returned and
     * the delete never runs.
     */
    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeL(12190, this, db);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }
        try {
            // A null where clause matches all rows. Any exception is only printed, so true is
            // returned even when nothing was deleted.
            db.delete("videoplayhistory", null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
