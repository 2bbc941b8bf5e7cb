/*
 * Deletes the videoplayhistory rows whose videoid column equals the id given to the constructor,
 * as one DatabaseTransaction. The id is bound as a query argument rather than written into the SQL
 * text.
 */
package com.baidu.searchbox.video.history;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.searchbox.database.DatabaseTransaction;
import com.baidu.searchbox.video.history.VideoPlayHistoryDBControl.VideoPlayHistoryTable;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class DeleteHistoryByIdTransaction extends DatabaseTransaction {
    public static Interceptable $ic;
    public final VideoPlayHistoryDBControl dbControl;
    public final String id;

    public DeleteHistoryByIdTransaction(VideoPlayHistoryDBControl dbControl, String id) {
        this.dbControl = dbControl;
        this.id = id;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        // A non-null result from $ic is returned as-is, and no row is touched.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeL(12186, this, db);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }
        try {
            // Every row with a matching videoid is removed, not just the first. A null id makes
            // the bind fail, and like any exception here that failure is only printed.
            db.delete("videoplayhistory", VideoPlayHistoryTable.videoid.name() + " =? ", new String[]{id});
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns true even when the delete threw or matched no row.
        return true;
    }
}
