/*
 * Sets the is_read column on the rows the caller's where clause selects. It then posts a change
 * for the DownloadUnread new-tips source so that listeners on that source can refresh. The post
 * happens only after update returns without throwing.
 */
package com.baidu.searchbox.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.searchbox.database.SearchBoxDownloadControl.SearchBoxDownloadTable;
import com.baidu.searchbox.newtips.message.NewTipsChangeSourceMessage;
import com.baidu.searchbox.newtips.type.NewTipsSourceID;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class UpdateReadStatusTransaction extends DatabaseTransaction {
    public static Interceptable $ic;

    public final SearchBoxDownloadControl downloadControl;
    /**
     * Stored as its decimal string, so 1 is written as "1" and 0 as "0".
     */
    public final int isRead;
    public final String whereClause;
    public final String[] whereArgs;

    public UpdateReadStatusTransaction(SearchBoxDownloadControl downloadControl,
                                       int isRead,
                                       String whereClause,
                                       String[] whereArgs) {
        this.downloadControl = downloadControl;
        this.isRead = isRead;
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        // Let an installed Titan patch take over
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(45549, this, db);
            if (result != null) {
                return result.booleanValue;
            }
        }
        try {
            ContentValues values = new ContentValues();
            values.put(SearchBoxDownloadTable.is_read.name(), String.valueOf(isRead));
            // A null whereClause updates every row.
            db.update("searchboxdownload", values, whereClause, whereArgs);
            // The change is posted even when zero rows matched. If posting throws, the update has
            // already been applied, yet the method returns false.
            NewTipsChangeSourceMessage.postSourceChange(NewTipsSourceID.DownloadUnread);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
