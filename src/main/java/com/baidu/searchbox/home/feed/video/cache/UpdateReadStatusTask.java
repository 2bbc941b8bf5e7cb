/*
 * Marks one cached feed row as read or unread, matching it by feed id and tab id, inside a
 * DatabaseTransaction that returns false when the update throws. Only the isread column changes.
 */
package com.baidu.searchbox.home.feed.video.cache;

import android.content.ContentValues;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.baidu.searchbox.database.DatabaseTransaction;
import com.baidu.searchbox.feed.db.FeedDBControl;
import com.baidu.searchbox.feed.model.FeedBaseModel;

public class UpdateReadStatusTask extends DatabaseTransaction {
    public final VideoFeedDatabase videoSyncManager;
    public final boolean isRead;
    public final FeedBaseModel feedModel;
    public final String tabId;

    public UpdateReadStatusTask(VideoFeedDatabase feedDb, boolean isRead, FeedBaseModel feed, String channelId) {

        this.videoSyncManager = feedDb;
        this.isRead = isRead;
        this.feedModel = feed;
        this.tabId = channelId;


    }

    @Override
    protected boolean performTransaction(SQLiteDatabase database) {

        boolean result = true;
        long start = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        // Unlike the display flag task, the read flag is written as the string "1" or "0", so
        // isRead false puts "0" in the isread column.
        values.put(FeedDBControl.FeedListTable.isread.name(), isRead ? "1" : "0");
        // The id comes first and the tab id second, matching the order of the two placeholders in
        // the where clause.
        String[] ids = new String[]{
                feedModel.id,
                tabId
        };
        try {
            database.update(videoSyncManager.getTableName(), values, FeedDBControl.FeedListTable.id.name() + "=? and " + FeedDBControl.FeedListTable.tabid.name() + "=?", ids);
        } catch (SQLException e) {
            e.printStackTrace();
            result = false;
        }
        long end = System.currentTimeMillis();
        if (VideoFeedDatabase.DEBUG) {
            Log.d(VideoFeedDatabase.TAG, "update read status costs time: " + (end - start) + "ms");
        }
        return result;
    }
}
