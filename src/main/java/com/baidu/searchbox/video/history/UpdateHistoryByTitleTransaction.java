/*
 * Applies the set fields of a VideoPlayHistoryItem to every videoplayhistory row whose title
 * equals the item's title. Fields are selected as in the id-based update: non-empty strings and
 * positive numbers. Unlike that update, this transaction notifies no listeners after writing.
 */
package com.baidu.searchbox.video.history;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.baidu.searchbox.database.DatabaseTransaction;
import com.baidu.searchbox.video.history.VideoPlayHistoryDBControl.VideoPlayHistoryTable;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class UpdateHistoryByTitleTransaction extends DatabaseTransaction {
    public static Interceptable $ic;
    public final VideoPlayHistoryDBControl dbControl;
    public final VideoPlayHistoryItem item;

    public UpdateHistoryByTitleTransaction(VideoPlayHistoryDBControl dbControl, VideoPlayHistoryItem item) {
        this.dbControl = dbControl;
        this.item = item;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        // A non-null $ic result is returned directly, and the update is skipped.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeL(12184, this, db);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }
        try {
            ContentValues contentValues = new ContentValues();
            // An item with a non-empty id rewrites videoid on all matching rows, so several rows
            // sharing a title can end up with the same videoid.
            if (!TextUtils.isEmpty(item.getId())) {
                contentValues.put(VideoPlayHistoryTable.videoid.name(), item.getId());
            }
            if (!TextUtils.isEmpty(item.getPlayProgress())) {
                contentValues.put(VideoPlayHistoryTable.playprogress.name(), item.getPlayProgress());
            }
            if (item.getSourceType() > 0) {
                contentValues.put(VideoPlayHistoryTable.sourcetype.name(), Integer.valueOf(item.getSourceType()));
            }
            if (!TextUtils.isEmpty(item.getUrl())) {
                contentValues.put(VideoPlayHistoryTable.url.name(), item.getUrl());
            }
            // The title written here equals the one in the where clause, so it never changes which
            // rows match.
            if (!TextUtils.isEmpty(item.getTitle())) {
                contentValues.put(VideoPlayHistoryTable.title.name(), item.getTitle());
            }
            if (item.getStartPlayTime() > 0) {
                contentValues.put(VideoPlayHistoryTable.endplaytime.name(), Long.valueOf(item.getStartPlayTime()));
            }
            if (!TextUtils.isEmpty(item.getVideoCurLength())) {
                contentValues.put(VideoPlayHistoryTable.videocurlength.name(), item.getVideoCurLength());
            }
            if (!TextUtils.isEmpty(item.getVideoTotalLength())) {
                contentValues.put(VideoPlayHistoryTable.videototallength.name(), item.getVideoTotalLength());
            }
            if (!TextUtils.isEmpty(item.getVid())) {
                contentValues.put(VideoPlayHistoryTable.vid.name(), item.getVid());
            }
            if (!TextUtils.isEmpty(item.getVideoType())) {
                contentValues.put(VideoPlayHistoryTable.videotype.name(), item.getVideoType());
            }
            if (!TextUtils.isEmpty(item.getIndex())) {
                contentValues.put(VideoPlayHistoryTable.idx.name(), item.getIndex());
            }
            // Rows are matched by exact title text, and a null title becomes "null" through
            // String.valueOf. An empty ContentValues makes update throw IllegalArgumentException,
            // which is printed and swallowed.
            db.update("videoplayhistory", contentValues, VideoPlayHistoryTable.title.name() + " =? ", new String[]{String.valueOf(item.getTitle())});
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns true whether or not any row changed.
        return true;
    }
}
