/*
 * Sets the displayed flag of one cached feed row, picked by feed id and tab id, as a
 * DatabaseTransaction. Only the isDisplayed column is written, so the rest of the row is kept, and
 * the method reports false if the update throws an SQLException.
 */
package com.baidu.searchbox.home.feed.video.cache;

import android.content.ContentValues;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.baidu.searchbox.database.DatabaseTransaction;
import com.baidu.searchbox.feed.db.FeedDBControl;
import com.baidu.searchbox.feed.model.FeedBaseModel;

public class UpdateDisplayStatusTask extends DatabaseTransaction {
    public final VideoFeedDatabase videoSyncManager;
    public final boolean isDisplayed;
    public final FeedBaseModel feedModel;
    public final String tabId;

    public UpdateDisplayStatusTask(VideoFeedDatabase feedDb, boolean isDisplayed, FeedBaseModel feed, String channelId) {

        this.videoSyncManager = feedDb;
        this.isDisplayed = isDisplayed;
        this.feedModel = feed;
        this.tabId = channelId;


    }

    @Override
    public boolean performTransaction(SQLiteDatabase database) {
        boolean result = true;
        long start = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        // The flag is stored as the integer 1 or 0, so isDisplayed true writes 1.
        values.put(FeedDBControl.FeedListTable.isDisplayed.name(), isDisplayed ? 1 : 0);
        String[] ids = new String[]{
                feedModel.id,
                tabId
        };
        // If no row has this id and tab id, the update changes nothing and result still comes back
        // true.
        try {
            database.update(videoSyncManager.getTableName(), values, FeedDBControl.FeedListTable.id.name() + "=? and " + FeedDBControl.FeedListTable.tabid.name() + "=?", ids);
        } catch (SQLException e) {
            e.printStackTrace();
            result = false;
        }
        long end = System.currentTimeMillis();
        if (VideoFeedDatabase.DEBUG) {
            Log.d(VideoFeedDatabase.TAG, "update display status costs time: " + (end - start) + "ms");
        }
        return result;
    }

}
