/*
 * Task step that adds a TtsFlags to the arguments, recording whether the dispatcher had no current
 * feed when the step began. It then searches the stored list for speakable feeds with no target.
 * The found previous, current and next feeds are applied only while a data request is in progress;
 * otherwise the search result is dropped. FindFeedRightNowTask reads such flags to choose between
 * starting to read and only refreshing the view.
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

/**
 * Finds the speakable feeds in the list and passes on whether reading should start.
 */
public class ReadyCheckTask extends Task {
    public static Interceptable $ic;

    public final FeedTTSDispatcher dispatcher;
    public final ArrayList feedList;

    public ReadyCheckTask(FeedTTSDispatcher inst, RunningStatus status, ArrayList feeds) {
        super(status);
        this.dispatcher = inst;
        this.feedList = feeds;
    }

    @Override
    public TaskArgs onExecute(TaskArgs arg) {
        if ($ic != null) {
            InterceptResult result = $ic.invokeL(15242, this, arg);
            if (result != null) {
                return (TaskArgs) result.objValue;
            }
        }
        FeedTTSDispatcher.TtsFlags flags = new FeedTTSDispatcher.TtsFlags();
        // Computed before the search, so a null current feed gives isPending true even if the
        // search then fills it.
        flags.isPending = (dispatcher.currentFeed == null);
        // No target and true, unlike FindReadableFeedTask; the returned array must have at least
        // three slots.
        FeedBaseModel[] items = dispatcher.findSpeakableFeeds(feedList, null, true);
        if (dispatcher.isRequestingData) {
            // items: 0 = previous, 1 = current, 2 = next
            dispatcher.nextFeed = items[2];
            dispatcher.currentFeed = items[1];
            dispatcher.prevFeed = items[0];
            dispatcher.setFeedsRetained(true);
        }
        if (FeedTTSDispatcher.DEBUG) {
            Log.d("FeedLoad", "tab_" + dispatcher.currentTabId + "Dispatcher:FindTask=>isRequestingData="
                    + dispatcher.isRequestingData);
            Log.i("FeedLoad", "tab_" + dispatcher.currentTabId + "Dispatcher:needRead=>" + flags.isPending
                    + "\n Dispatcher:##Pre=>" + FeedUtil.describeItem(dispatcher.getPrevFeed())
                    + "\n Dispatcher:##Current=>" + FeedUtil.describeItem(dispatcher.currentFeed)
                    + "\n Dispatcher:##Next=>" + FeedUtil.describeItem(dispatcher.getNextFeed()));
        }
        // arg must be non-null here, or addArg throws a NullPointerException.
        arg.addArg(flags);
        return arg;
    }
}
