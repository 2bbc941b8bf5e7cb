/*
 * Removes every cached feed row belonging to one tab from the video feed table, as a
 * DatabaseTransaction that reports false if the delete statement throws.
 */
package com.baidu.searchbox.home.feed.video.cache;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.baidu.searchbox.database.DatabaseTransaction;
import com.baidu.searchbox.feed.db.FeedDBControl;

public class DeleteAllFeedsTask extends DatabaseTransaction {
    public final VideoFeedDatabase videoSyncManager;
    public final String tabId;

    public DeleteAllFeedsTask(VideoFeedDatabase feedDb, String channelId) {

        this.videoSyncManager = feedDb;
        this.tabId = channelId;

    }

    @Override
    public boolean performTransaction(SQLiteDatabase database) {

        long start = System.currentTimeMillis();
        boolean result = true;
        try {
            // Only the table and column names are concatenated into the SQL text, and the tab id
            // goes in as a bound argument, so rows of other tabs are left in place.
            String clearSql = "delete from " + videoSyncManager.getTableName() + " where " + FeedDBControl.FeedListTable.tabid.name() + "=?";
            database.execSQL(clearSql, new Object[]{tabId});
            if (VideoFeedDatabase.DEBUG) {
                Log.d(VideoFeedDatabase.TAG, "deleteAllFeeds clearSql is:" + clearSql);
            }
        } catch (SQLException e) {
            e.printStackTrace();
            result = false;
        }

        long end = System.currentTimeMillis();
        // Elapsed time is measured on every run but logged only when VideoFeedDatabase.DEBUG is
        // set.
        if (VideoFeedDatabase.DEBUG) {
            Log.d(VideoFeedDatabase.TAG, "delete all feeds costs time: " + (end - start) + "ms");
        }
        return result;
    }
}
