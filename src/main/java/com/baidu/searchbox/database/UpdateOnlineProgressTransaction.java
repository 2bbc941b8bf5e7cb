/*
 * Records reading progress on matching searchboxdownload rows. Progress, position and current
 * chapter are written only when non-empty, the read time is set to now and is_read to 0, and then
 * a DownloadUnread tip change is posted. The caller's whereClause and whereArgs pick the rows.
 */
package com.baidu.searchbox.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.database.SearchBoxDownloadControl.SearchBoxDownloadTable;
import com.baidu.searchbox.newtips.message.NewTipsChangeSourceMessage;
import com.baidu.searchbox.newtips.type.NewTipsSourceID;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class UpdateOnlineProgressTransaction extends DatabaseTransaction {
    public static Interceptable $ic;

    public final SearchBoxDownloadControl downloadControl;
    /**
     * Each of the three strings may be null or empty, and then its column is left as it is.
     */
    public final String viewProgress;
    public final String viewPosition;
    public final String currentChapter;
    public final String whereClause;
    public final String[] whereArgs;

    public UpdateOnlineProgressTransaction(SearchBoxDownloadControl downloadControl,
                                           String viewProgress,
                                           String viewPosition,
                                           String currentChapter,
                                           String whereClause,
                                           String[] whereArgs) {
        this.downloadControl = downloadControl;
        this.viewProgress = viewProgress;
        this.viewPosition = viewPosition;
        this.currentChapter = currentChapter;
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        // Let an installed Titan patch take over
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(45551, this, db);
            if (result != null) {
                return result.booleanValue;
            }
        }
        try {
            ContentValues values = new ContentValues();
            // Skipping empty values keeps a partial update from clearing stored data: passing only
            // currentChapter changes the chapter and leaves viewprogress and viewposition alone.
            if (!TextUtils.isEmpty(viewProgress))
                values.put(SearchBoxDownloadTable.viewprogress.name(), viewProgress);
            if (!TextUtils.isEmpty(viewPosition))
                values.put(SearchBoxDownloadTable.viewposition.name(), viewPosition);
            if (!TextUtils.isEmpty(currentChapter))
                values.put(SearchBoxDownloadTable.bookcurrentchapter.name(), currentChapter);
            // The read time is stamped in milliseconds since the epoch on every call, even when
            // all three strings are empty.
            values.put(SearchBoxDownloadTable.bookreadtime.name(), System.currentTimeMillis());
            // is_read is written as the number 0 here, whereas UpdateReadStatusTransaction writes
            // it as a string.
            values.put(SearchBoxDownloadTable.is_read.name(), 0);
            db.update("searchboxdownload", values, whereClause, whereArgs);
            // Posted only when update returns without throwing.
            NewTipsChangeSourceMessage.postSourceChange(NewTipsSourceID.DownloadUnread);
        } catch (Exception e) {
            // Failures are logged and printed only when DEBUG is set; otherwise nothing is
            // reported, and true is still returned.
            if (SearchBoxDownloadControl.DEBUG) {
                Log.d("SearchboxDownloadControl", "updateOnlineTracedProgress exception");
                e.printStackTrace();
            }
        }
        return true;
    }
}
