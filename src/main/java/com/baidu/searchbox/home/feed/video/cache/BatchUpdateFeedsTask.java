/*
 * Writes a list of feed models back to the video feed table in one DatabaseTransaction, updating
 * each row matched by the pair of its feed id and the task's tab id. VideoFeedDatabase supplies
 * the table name and turns each model into column values. A failing row marks the whole batch as
 * failed, while the loop goes on to the remaining models.
 */
package com.baidu.searchbox.home.feed.video.cache;

import android.content.ContentValues;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.baidu.searchbox.database.DatabaseTransaction;
import com.baidu.searchbox.feed.db.FeedDBControl;
import com.baidu.searchbox.feed.model.FeedBaseModel;

import java.util.List;

public class BatchUpdateFeedsTask extends DatabaseTransaction {
    public final VideoFeedDatabase videoSyncManager;
    public final List<FeedBaseModel> feedModels;
    public final String tabId;

    public BatchUpdateFeedsTask(VideoFeedDatabase feedDb, List<FeedBaseModel> items, String channelid) {


        this.videoSyncManager = feedDb;
        this.feedModels = items;
        this.tabId = channelid;
    }

    @Override
    public boolean performTransaction(SQLiteDatabase database) {
        long start = System.currentTimeMillis();
        boolean result = true;
        // A single ContentValues is reused for every model, and fillContentValues writes each
        // model's columns into it before that model's update.
        ContentValues values = new ContentValues();
        for (FeedBaseModel feedModel : feedModels) {
            videoSyncManager.fillContentValues(feedModel, values);
            String[] ids = new String[]{
                    feedModel.id,
                    tabId
            };
            if (VideoFeedDatabase.DEBUG) {
                Log.d(VideoFeedDatabase.TAG, "updateFeeds ids :" + ids[0] + ":" + ids[1]);
            }

            // An SQLException on one row sets result to false but does not stop the rows after it
            // from being updated.
            try {
                database.update(videoSyncManager.getTableName(), values, FeedDBControl.FeedListTable.id.name() + "=? and " + FeedDBControl.FeedListTable.tabid.name() + "=?", ids);
            } catch (SQLException e) {
                e.printStackTrace();
                result = false;
            }
        }

        long end = System.currentTimeMillis();
        if (VideoFeedDatabase.DEBUG) {
            Log.d(VideoFeedDatabase.TAG, "batch update feed costs time: " + (end - start) + "ms");
        }
        return result;

    }
}
