/*
 * Deletes the single cached row of one feed within one tab, as a DatabaseTransaction whose result
 * turns false only when the delete throws an SQLException.
 */
package com.baidu.searchbox.home.feed.video.cache;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.baidu.searchbox.database.DatabaseTransaction;
import com.baidu.searchbox.feed.db.FeedDBControl;
import com.baidu.searchbox.feed.model.FeedBaseModel;

public class DeleteFeedTask extends DatabaseTransaction {
    public final VideoFeedDatabase videoSyncManager;
    public final FeedBaseModel feedModel;
    public final String tabId;

    public DeleteFeedTask(VideoFeedDatabase feedDb, FeedBaseModel feed, String tabId) {

        this.videoSyncManager = feedDb;
        this.feedModel = feed;
        this.tabId = tabId;


    }

    @Override
    public boolean performTransaction(SQLiteDatabase database) {
        boolean result = true;
        long start = System.currentTimeMillis();

        // Both the feed id and the tab id must match, so the same feed cached under another tab
        // keeps its row; the order here follows the two placeholders in the where clause.
        String[] ids = new String[]{
                feedModel.id,
                tabId
        };
        try {
            database.delete(videoSyncManager.getTableName(), FeedDBControl.FeedListTable.id.name() + "=? and " + FeedDBControl.FeedListTable.tabid.name() + "=?", ids);
        } catch (SQLException e) {
            e.printStackTrace();
            result = false;
        }
        // Finding no matching row is not treated as an error, because the deleted count is ignored
        // and result stays true.
        long end = System.currentTimeMillis();
        if (VideoFeedDatabase.DEBUG) {
            Log.d(VideoFeedDatabase.TAG, "delete feed costs time: " + (end - start) + "ms");
        }
        return result;
    }
}
