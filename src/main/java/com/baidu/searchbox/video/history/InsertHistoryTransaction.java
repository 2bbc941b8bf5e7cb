/*
 * Builds a ContentValues from a VideoPlayHistoryItem, inserts it as a new videoplayhistory row,
 * then notifies VideoHistoryManager listeners. Only fields that are set are copied: strings must
 * be non-empty and numbers positive. Absent fields are therefore left out of the insert, and those
 * columns take their table defaults. The item's start play time is stored in the endplaytime
 * column.
 */
package com.baidu.searchbox.video.history;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.baidu.searchbox.database.DatabaseTransaction;
import com.baidu.searchbox.video.history.VideoPlayHistoryDBControl.VideoPlayHistoryTable;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * Inserts one row into videoplayhistory from a VideoPlayHistoryItem.
 */
public class InsertHistoryTransaction extends DatabaseTransaction {
    public static Interceptable $ic;
    public final VideoPlayHistoryDBControl dbControl;
    public final VideoPlayHistoryItem item;

    public InsertHistoryTransaction(VideoPlayHistoryDBControl dbControl, VideoPlayHistoryItem item) {
        this.dbControl = dbControl;
        this.item = item;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        // A non-null $ic result is returned unchanged, and no row is written.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeL(12180, this, db);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }
        try {
            ContentValues contentValues = new ContentValues();
            // TextUtils.isEmpty treats null and "" alike. An item with only title "A" and vid "v1"
            // set therefore yields a row with just those two columns filled.
            if (!TextUtils.isEmpty(item.getId())) {
                contentValues.put(VideoPlayHistoryTable.videoid.name(), item.getId());
            }
            if (!TextUtils.isEmpty(item.getPlayProgress())) {
                contentValues.put(VideoPlayHistoryTable.playprogress.name(), item.getPlayProgress());
            }
            // A source type of zero or below is left out rather than stored.
            if (item.getSourceType() > 0) {
                contentValues.put(VideoPlayHistoryTable.sourcetype.name(), Integer.valueOf(item.getSourceType()));
            }
            if (!TextUtils.isEmpty(item.getUrl())) {
                contentValues.put(VideoPlayHistoryTable.url.name(), item.getUrl());
            }

            if (!TextUtils.isEmpty(item.getTitle())) {
                contentValues.put(VideoPlayHistoryTable.title.name(), item.getTitle());
            }
            // Example: a start time of 0 leaves endplaytime out of the row.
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
            // With a null nullColumnHack, an empty ContentValues cannot form a valid INSERT.
            // SQLiteDatabase.insert then returns -1 instead of throwing, and that return value is
            // not checked here.
            db.insert("videoplayhistory", null, contentValues);
            // Runs whenever insert returns, so listeners are told even when the row was rejected.
            // The context comes from the static field held by VideoPlayHistoryDBControl.
            VideoHistoryManager.getInstance(VideoPlayHistoryDBControl.mContext).notifyListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Exceptions are printed and swallowed, so the transaction always reports true.
        return true;
    }
}
