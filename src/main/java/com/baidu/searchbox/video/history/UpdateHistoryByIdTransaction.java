/*
 * Overwrites columns of the videoplayhistory rows whose videoid equals the item's id, using the
 * item's set fields, then notifies VideoHistoryManager listeners. Fields are chosen by the same
 * rule as an insert: non-empty strings and positive numbers. An empty field therefore keeps what
 * the row already holds instead of clearing it.
 */
package com.baidu.searchbox.video.history;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.baidu.searchbox.database.DatabaseTransaction;
import com.baidu.searchbox.video.history.VideoPlayHistoryDBControl.VideoPlayHistoryTable;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class UpdateHistoryByIdTransaction extends DatabaseTransaction {
    public static Interceptable $ic;
    public final VideoPlayHistoryDBControl dbControl;
    public final VideoPlayHistoryItem item;

    public UpdateHistoryByIdTransaction(VideoPlayHistoryDBControl dbControl, VideoPlayHistoryItem item) {
        this.dbControl = dbControl;
        this.item = item;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        // When $ic returns a non-null result, that result is used and no update happens.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeL(12182, this, db);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }
        try {
            ContentValues contentValues = new ContentValues();
            // The id is also written back into videoid. The where clause matches on that same
            // value, so this leaves the column unchanged.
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
            if (!TextUtils.isEmpty(item.getTitle())) {
                contentValues.put(VideoPlayHistoryTable.title.name(), item.getTitle());
            }
            // The start play time updates the endplaytime column.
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
            // String.valueOf turns a null id into the text "null", which matches only rows whose
            // videoid is literally that string. If no field was set, ContentValues is empty and
            // update throws IllegalArgumentException. The catch prints it, and notifyListeners is
            // skipped.
            db.update("videoplayhistory", contentValues, VideoPlayHistoryTable.videoid.name() + " =? ", new String[]{String.valueOf(item.getId())});
            // Runs whenever update returned, even if it matched zero rows.
            VideoHistoryManager.getInstance(VideoPlayHistoryDBControl.mContext).notifyListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every path that reaches here returns true.
        return true;
    }
}
