/*
 * Puts matching searchboxdownload rows back to a not-downloaded state: booktype 1, download_id -1,
 * and empty attachment, lastcid and lastchapter. The caller picks the rows with a where clause and
 * its arguments. Each ? placeholder is filled from whereArgs in order.
 */
package com.baidu.searchbox.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.searchbox.database.SearchBoxDownloadControl.SearchBoxDownloadTable;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class ResetDownloadTransaction extends DatabaseTransaction {
    public static Interceptable $ic;

    public final SearchBoxDownloadControl downloadControl;
    /**
     * Passed unchanged to SQLiteDatabase.update, where a null clause updates every row in the
     * table.
     */
    public final String whereClause;
    public final String[] whereArgs;

    public ResetDownloadTransaction(SearchBoxDownloadControl downloadControl,
                                    String whereClause, String[] whereArgs) {
        this.downloadControl = downloadControl;
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        // Let an installed Titan patch take over
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(45547, this, db);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Exceptions are printed and false is returned.
        try {
            ContentValues values = new ContentValues();
            // Reset rows carry booktype 1, so DeleteByGidTransaction, which needs a negative
            // booktype, will not remove them afterwards.
            values.put(SearchBoxDownloadTable.booktype.name(), 1);
            values.put(SearchBoxDownloadTable.download_id.name(), -1);
            values.put(SearchBoxDownloadTable.attachment.name(), "");
            values.put(SearchBoxDownloadTable.lastcid.name(), "");
            values.put(SearchBoxDownloadTable.lastchapter.name(), "");
            // True is returned even when no row matched.
            db.update("searchboxdownload", values, whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
