/*
 * Rewrites the searchboxdownload rows picked by the caller's where clause and arguments, using an
 * OnlineBookInfo. The base column values come from
 * SearchBoxDownloadControl.createOnlineBookValues. This method then adds booktype, contenttype and
 * download info on top before a single update call.
 */
package com.baidu.searchbox.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.baidu.searchbox.database.SearchBoxDownloadControl.SearchBoxDownloadTable;
import com.baidu.searchbox.story.data.OnlineBookInfo;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class UpdateAdContentTypeTransaction extends DatabaseTransaction {
    public static Interceptable $ic;

    public final SearchBoxDownloadControl downloadControl;
    public final OnlineBookInfo bookAd;
    /**
     * -1 is the value that skips writing booktype.
     */
    public final int bookType;
    public final String whereClause;
    public final String[] whereArgs;

    public UpdateAdContentTypeTransaction(SearchBoxDownloadControl downloadControl,
            OnlineBookInfo bookAd, int bookType, String whereClause,
            String[] whereArgs) {
        this.downloadControl = downloadControl;
        this.bookAd = bookAd;
        this.bookType = bookType;
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        // Let an installed Titan patch take over
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(45541, this, db);
            if (result != null) {
                return result.booleanValue;
            }
        }
        try {
            ContentValues values = downloadControl.createOnlineBookValues(bookAd);
            // For example, bookType 2 writes booktype 2, while -1 skips this put and keeps
            // whatever the base values hold.
            if(bookType != -1) {
                values.put(SearchBoxDownloadTable.booktype.name(), bookType);
            }
            // Content type is always written and overrides any value the base set.
            values.put(SearchBoxDownloadTable.contenttype.name(), bookAd.getContentType());
            // TextUtils.isEmpty is true for both null and an empty string, so an absent download
            // info adds nothing at this step.
            if(!TextUtils.isEmpty(bookAd.getDownloadInfo())) {
                values.put(SearchBoxDownloadTable.bookdownloadinfo.name(), bookAd.getDownloadInfo());
            }
            db.update("searchboxdownload", values, whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
