/*
 * Deletes the videoplayhistory rows whose vid column equals the vid given to the constructor, as
 * one DatabaseTransaction. The value is bound through a ? placeholder.
 */
package com.baidu.searchbox.video.history;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.searchbox.database.DatabaseTransaction;
import com.baidu.searchbox.video.history.VideoPlayHistoryDBControl.VideoPlayHistoryTable;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class DeleteHistoryByVidTransaction extends DatabaseTransaction {
    public static Interceptable $ic;
    public final VideoPlayHistoryDBControl dbControl;
    public final String vid;

    public DeleteHistoryByVidTransaction(VideoPlayHistoryDBControl dbControl, String vid) {
        this.dbControl = dbControl;
        this.vid = vid;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        // If $ic gives a non-null result, its booleanValue replaces the whole delete.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeL(12188, this, db);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }
        try {
            // All rows sharing this vid are removed. A null vid cannot be bound and throws; that
            // exception, like any other here, is printed and swallowed.
            db.delete("videoplayhistory", VideoPlayHistoryTable.vid.name() + " =? ", new String[]{vid});
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The result is true in every path, so callers cannot tell a failed delete from a
        // successful one.
        return true;
    }
}
