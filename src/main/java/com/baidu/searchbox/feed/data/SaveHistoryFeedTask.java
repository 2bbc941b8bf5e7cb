/*
 * Takes the history list produced by LoadHistoryFeedTask from args[0] and adds it to the manager's
 * in-memory feeds, but only if that cache is still empty. After adding, it passes an
 * ItemListHolder wrapping the same list to RxBus. It returns null, so no later step receives
 * arguments from it.
 */
package com.baidu.searchbox.feed.data;

import android.util.Log;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.feed.event.ItemListHolder;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.util.task.Task;
import com.baidu.searchbox.util.task.TaskArgs;

import java.util.ArrayList;

public final class SaveHistoryFeedTask extends Task {

    public final FeedDataManager feedManager;

    public SaveHistoryFeedTask(RunningStatus status, FeedDataManager feedManager) {
        super(status);
        this.feedManager = feedManager;
    }

    @Override
    public TaskArgs onExecute(TaskArgs context) {
        if (FeedDataManager.DEBUG) {
            Log.d("FeedDataManager", "save history feed in UI thread start");
        }
        Object[] paras = context.getArgs();
        // Without arguments the task skips everything and simply returns null.
        if (paras != null && paras.length > 0) {
            ArrayList<FeedBaseModel> historyFeeds = (ArrayList<FeedBaseModel>)paras[0];
            ArrayList<FeedBaseModel> cachedFeeds = feedManager.getFeeds();
            int historyFeedSize = historyFeeds != null ? historyFeeds.size() : 0;
            int cachedFeedSize = cachedFeeds != null ? cachedFeeds.size() : 0;
            // History is applied only when it has items and memory holds none. For example, with
            // 10 history items and 3 cached items, nothing is added and the history list is
            // dropped.
            if (historyFeedSize > 0 && cachedFeedSize == 0) {
                feedManager.addFeeds(historyFeeds, false);
                if (FeedDataManager.DEBUG) {
                    Log.d("FeedDataManager", "save history feed in UI thread SUCCESS when memory cache is empty");
                }
                //Use the RxBus message to guarantee Feed UI has been initialized
                RxBus.unregisterInternal(new ItemListHolder(historyFeeds));
                if (FeedDataManager.DEBUG) {
                    Log.d("FeedDataManager", "post history feed message and notify UI in next message loop");
                }
            } else if (FeedDataManager.DEBUG) {
                Log.d("FeedDataManager", "historyFeeds: " + historyFeeds + ", size: " + historyFeedSize + "cachedFeeds: " + cachedFeeds + ", size: " + cachedFeedSize);
                if (cachedFeedSize > 0) {
                    Log.d("FeedDataManager", "Feed UI MUST have been initialized!!!");
                }
            }
            if (FeedDataManager.DEBUG) {
                Log.d("FeedDataManager", "save history feed in UI thread end");
            }
        }
        return null;
    }

}
