/*
 * Background task step that reads stored feeds from the database, prunes expired ones and passes
 * the list on through TaskArgs. The list goes into the first argument slot, which is where
 * SaveHistoryFeedTask reads it.
 */
package com.baidu.searchbox.feed.data;

import android.util.Log;

import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.util.task.Task;
import com.baidu.searchbox.util.task.TaskArgs;

import java.util.ArrayList;

public final class LoadHistoryFeedTask extends Task {

    public final FeedDataManager feedManager;

    public LoadHistoryFeedTask(RunningStatus status, FeedDataManager feedManager) {
        super(status);
        this.feedManager = feedManager;
    }

    @Override
    public TaskArgs onExecute(TaskArgs context) {
        long start = System.currentTimeMillis();
        if (FeedDataManager.DEBUG) {
            Log.d("FeedDataManager", "load history feed in background thread：begin");
        }
        ArrayList<FeedBaseModel> feeds = feedManager.loadFeedsFromDb();
        // The return value of removeExpiredFeeds is not read, so the same list object that was
        // loaded is the one handed on.
        feedManager.removeExpiredFeeds(feeds, false);
        if (FeedDataManager.DEBUG) {
            Log.d("FeedDataManager", "load history feed in background thread：end, cost time: " + (System.currentTimeMillis() - start));
            Log.d("FeedDataManager", "load history feeds size = " + (feeds != null ? feeds.size() : 0));
        }
        // The list, which may be null, becomes args[0], and SaveHistoryFeedTask casts that slot
        // back to an ArrayList.
        context.setArgs(new Object[] { feeds });
        return context;
    }

}
