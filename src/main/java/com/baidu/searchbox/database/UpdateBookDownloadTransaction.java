/*
 * Chooses how to build the row values from the runtime type of the book. It then applies an
 * optional booktype and a non-empty download info on top before one update. An OnlineBookInfo goes
 * through the instance builder on SearchBoxDownloadControl. Any other BaseBookInfo goes through
 * the static createBookValues, which is handed the same control object.
 */
package com.baidu.searchbox.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.baidu.searchbox.database.SearchBoxDownloadControl.SearchBoxDownloadTable;
import com.baidu.searchbox.story.data.BaseBookInfo;
import com.baidu.searchbox.story.data.OnlineBookInfo;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * Updates the matching rows of searchboxdownload from a book's current fields. It returns false
 * when building the values or the update throws.
 */
public class UpdateBookDownloadTransaction extends DatabaseTransaction {
    public static Interceptable $ic;
    public final SearchBoxDownloadControl downloadControl;
    public final BaseBookInfo bookInfo;
    /**
     * -1 keeps booktype as the chosen builder left it. Any other value, such as 1, is written into
     * the column.
     */
    public final int bookType;
    public final String whereClause;
    public final String[] whereArgs;

    public UpdateBookDownloadTransaction(SearchBoxDownloadControl downloadControl,
                                         BaseBookInfo bookInfo, int bookType,
                                         String whereClause, String[] whereArgs) {
        this.downloadControl = downloadControl;
        this.bookInfo = bookInfo;
        this.bookType = bookType;
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        // Let an installed Titan patch take over
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(45535, this, db);
            if (result != null) {
                return result.booleanValue;
            }
        }
        try {
            ContentValues values = null;
            // The instanceof test runs on the stored bookInfo. A null bookInfo fails the test and
            // takes the createBookValues path.
            if (bookInfo instanceof OnlineBookInfo) {
                values = downloadControl.createOnlineBookValues((OnlineBookInfo) bookInfo);
            } else {
                values = SearchBoxDownloadControl.createBookValues(downloadControl, this.bookInfo);
            }
            if(bookType != -1) {
                values.put(SearchBoxDownloadTable.booktype.name(), bookType);
            }
            // Only a non-empty download info is added here; null or an empty string adds nothing.
            if(!TextUtils.isEmpty(bookInfo.getDownloadInfo())) {
                values.put(SearchBoxDownloadTable.bookdownloadinfo.name(), bookInfo.getDownloadInfo());
            }
            // True follows a completed update call, whether or not any row matched.
            db.update("searchboxdownload", values, whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
