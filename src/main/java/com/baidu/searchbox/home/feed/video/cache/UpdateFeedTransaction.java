/*
 * Overwrites the stored columns of one feed row, matched by feed id and tab id, with the values of
 * a new model. VideoFeedDatabase.updateFeed builds it after checking that model, id and tab id are
 * present, and runTransaction calls performTransaction.
 */
package com.baidu.searchbox.home.feed.video.cache;

import android.content.ContentValues;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.baidu.searchbox.database.DatabaseTransaction;
import com.baidu.searchbox.feed.model.FeedBaseModel;

public class UpdateFeedTransaction extends DatabaseTransaction {


    public final VideoFeedDatabase feedDatabase;
    public final FeedBaseModel feed;
    public final String feedId;
    public final String tabId;
    public UpdateFeedTransaction(VideoFeedDatabase feedDatabase, FeedBaseModel newFeed, String id, String tabId) {
        this.feedDatabase = feedDatabase;
        this.feed = newFeed;
        this.feedId = id;
        this.tabId = tabId;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        boolean bOK = true;
        long t1 = System.currentTimeMillis();
        // These values carry no tabid column, so the row keeps its tab while every column
        // fillContentValues fills is overwritten.
        ContentValues cvs = feedDatabase.createContentValues(feed);
        String where ="id=? and tabid=?";
        String id[] = new String[2];
        id[0]= feedId;
        id[1]= tabId;
        try {
            // The count of changed rows is ignored, so matching no row still returns true.
            db.update(feedDatabase.getTableName(), cvs, where, id);
        } catch (SQLException e) {
            e.printStackTrace();
            bOK = false;
        }
        long t2 = System.currentTimeMillis();
        if (VideoFeedDatabase.DEBUG)
            Log.d(VideoFeedDatabase.TAG, "update feed costs time: " + (t2 - t1) + "ms");
        return bOK;
    }


}
