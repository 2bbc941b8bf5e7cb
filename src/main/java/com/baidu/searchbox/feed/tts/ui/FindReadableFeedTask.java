/*
 * Task step that looks for the given target feed in a tab's list. It sets the dispatcher's
 * previous, current and next feeds from what it finds and marks them retained. When the current or
 * the next slot comes back null, it asks for more data for the stored tab. The incoming arguments
 * are returned unchanged, so later steps receive them.
 */
package com.baidu.searchbox.feed.tts.ui;

import android.util.Log;

import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.util.FeedUtil;
import com.baidu.searchbox.util.task.Task;
import com.baidu.searchbox.util.task.TaskArgs;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.List;

/**
 * Find readable feed and check if any to read
 */
public class FindReadableFeedTask extends Task {
    public static Interceptable $ic;

    public final FeedTTSDispatcher dispatcher;
    public final FeedBaseModel targetFeed;
    /**
     * Raw list that is cast to ArrayList at execution, so it must be an ArrayList or null.
     */
    public final List feeds;
    public final String tabId;

    public FindReadableFeedTask(FeedTTSDispatcher inst, RunningStatus status, FeedBaseModel item, List feedList,
                         String id) {
        super(status);
        this.dispatcher = inst;
        this.targetFeed = item;
        this.feeds = feedList;
        this.tabId = id;
    }

    @Override
    public TaskArgs onExecute(TaskArgs arg) {
        // A non-null hook result replaces this step's result.
        if ($ic != null) {
            InterceptResult result = $ic.invokeL(15250, this, arg);
            if (result != null) {
                return (TaskArgs) result.objValue;
            }
        }
        // Logs the three slots as they were before the search, to compare with the logs after it.
        if (FeedTTSDispatcher.DEBUG) {
            Log.d("FeedLoad", "Dispatcher:findReadableFeed=>theFeed:" + FeedUtil.describeItem(targetFeed));
            Log.i("FeedLoad", "Dispatcher:Pre=>" + FeedUtil.describeItem(dispatcher.getPrevFeed()));
            Log.i("FeedLoad", "Dispatcher:Current=>" + FeedUtil.describeItem(dispatcher.currentFeed));
            Log.i("FeedLoad", "Dispatcher:Next=>" + FeedUtil.describeItem(dispatcher.getNextFeed()));
        }
        ArrayList feedList = (ArrayList) feeds;
        if (FeedTTSDispatcher.DEBUG) {
            Log.v("FeedLoad",
                    "pre find FeedList size:" + (feedList == null ? 0 : feedList.size()));
        }
        // Passes the target and false, unlike ReadyCheckTask, which passes no target and true; the
        // returned array must have at least three slots.
        FeedBaseModel[] items = dispatcher.findSpeakableFeeds(feedList, targetFeed, false);
        // items: 0 = previous, 1 = current, 2 = next
        dispatcher.nextFeed = items[2];
        dispatcher.currentFeed = items[1];
        dispatcher.prevFeed = items[0];
        // Retention is marked only after all three slots have been replaced.
        dispatcher.setFeedsRetained(true);
        if (FeedTTSDispatcher.DEBUG) {
            Log.i("FeedLoad", "Dispatcher:#Pre=>" + FeedUtil.describeItem(dispatcher.getPrevFeed()));
            Log.i("FeedLoad", "Dispatcher:#Current=>" + FeedUtil.describeItem(dispatcher.currentFeed));
            Log.i("FeedLoad", "Dispatcher:#Next=>" + FeedUtil.describeItem(dispatcher.getNextFeed()));
        }
        if (dispatcher.currentFeed == null || dispatcher.getNextFeed() == null) {
            // no next or no current, so find more
            dispatcher.loadMoreFeedData(tabId);
        }
        // Returns arg unchanged even when more data was requested.
        return arg;
    }
}
