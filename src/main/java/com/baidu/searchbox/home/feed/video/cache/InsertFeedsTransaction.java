/*
 * Writes a batch of feed models for one tab into the video feed table, then trims that tab to its
 * cache limit. VideoFeedDatabase.insertFeeds passes it to runTransaction, which calls
 * performTransaction with the database. For each row, fillContentValues supplies the columns and
 * the tab id is added here.
 */
package com.baidu.searchbox.home.feed.video.cache;

import android.content.ContentValues;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.baidu.searchbox.database.DatabaseTransaction;
import com.baidu.searchbox.feed.db.FeedDBControl;
import com.baidu.searchbox.feed.model.FeedBaseModel;

import java.util.ArrayList;

public class InsertFeedsTransaction extends DatabaseTransaction {


    public final ArrayList feeds;
    public final String tabId;
    public final VideoFeedDatabase feedDatabase;

    public InsertFeedsTransaction(VideoFeedDatabase feedDatabase, ArrayList feeds, String tabId) {
        this.feedDatabase = feedDatabase;
        this.feeds = feeds;
        this.tabId = tabId;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        long t1 = System.currentTimeMillis();
        boolean bOK = true;
        ContentValues cvs = new ContentValues();
        // Runs from last to first, so the first model gets the highest AUTOINCREMENT _id and comes
        // back first when selectNextFeeds orders by _id descending.
        for (int n = feeds.size() - 1; n >= 0; n--) {
            FeedBaseModel feed = (FeedBaseModel) feeds.get(n);
            // One ContentValues is reused, so it is cleared to stop columns of the previous feed
            // leaking into this row.
            cvs.clear();

            feedDatabase.fillContentValues(feed, cvs);
            cvs.put(FeedDBControl.FeedListTable.tabid.name(), tabId);
            try {
                db.insertOrThrow(feedDatabase.getTableName(), null, cvs);
            } catch (SQLException e) {
                e.printStackTrace();
                // A failed row is only reported; later rows still go in and the trim still runs.
                bOK = false;
            }
        }
        feedDatabase.trimFeeds(db, tabId);
        long t2 = System.currentTimeMillis();
        if (VideoFeedDatabase.DEBUG)
            Log.d(VideoFeedDatabase.TAG, "insert data costs time: " + (t2 - t1) + "ms");
        return bOK;
    }

}
