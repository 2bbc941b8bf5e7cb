/*
 * Deletes the searchboxdownload rows for one book id, but only rows whose booktype is negative.
 * The id is fixed at construction. When performTransaction runs, a non-null result from the static
 * Titan hook replaces the delete.
 */
package com.baidu.searchbox.database;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.searchbox.database.SearchBoxDownloadControl.SearchBoxDownloadTable;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class DeleteByGidTransaction extends DatabaseTransaction {
    public static Interceptable $ic;

    public final long gid;
    public final SearchBoxDownloadControl downloadControl;

    public DeleteByGidTransaction(SearchBoxDownloadControl downloadControl, long gid) {
        this.downloadControl = downloadControl;
        this.gid = gid;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        // Let an installed Titan patch take over
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(45543, this, db);
            if (result != null) {
                return result.booleanValue;
            }
        }
        try {
            // The gid is bound as a string argument. Rows written by the insert transactions here
            // (booktype 1 or 2), or reset to booktype 1, never match booktype < 0, so this call
            // leaves them in place.
            db.delete("searchboxdownload",
                    SearchBoxDownloadTable.gid.toString() +
                            " = ? AND " +
                            SearchBoxDownloadTable.booktype.toString() + " < 0 ",
                    new String[] {String.valueOf(gid)});
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // True means the delete did not throw, not that a row was removed.
        return true;
    }
}
