/*
 * Refreshes the searchboxdownload rows picked by a caller-given where clause. It writes the column
 * values that SearchBoxDownloadControl.createOnlineBookValues builds from an OnlineBookInfo.
 * Unlike UpdateAdContentTypeTransaction, it adds no booktype, contenttype or download info of its
 * own.
 */
package com.baidu.searchbox.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.searchbox.story.data.OnlineBookInfo;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class UpdateAdDownloadTransaction extends DatabaseTransaction {
    public static Interceptable $ic;

    public final SearchBoxDownloadControl downloadControl;
    public final OnlineBookInfo bookAd;
    /**
     * The where clause and its arguments go straight to SQLiteDatabase.update, where a null clause
     * matches every row.
     */
    public final String whereClause;
    public final String[] whereArgs;

    public UpdateAdDownloadTransaction(SearchBoxDownloadControl downloadControl,
                                       OnlineBookInfo bookAd,
                                       String whereClause, String[] whereArgs) {
        this.downloadControl = downloadControl;
        this.bookAd = bookAd;
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        // Let an installed Titan patch take over
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(45537, this, db);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Failures are printed and give false. True is returned whether or not any row changed.
        try {
            // The values are built inside the try, so an exception while building them returns
            // false before any update runs.
            ContentValues values = downloadControl.createOnlineBookValues(bookAd);
            db.update("searchboxdownload", values, whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
