/*
 * Task step that either starts reading the current feed or refreshes the flow view with the
 * current, next and previous feeds. Which one it does depends on a flag fixed at construction.
 * Every path returns the incoming arguments unchanged.
 */
package com.baidu.searchbox.feed.tts.ui;

import android.util.Log;

import com.baidu.searchbox.util.task.Task;
import com.baidu.searchbox.util.task.TaskArgs;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * Starts reading or refreshes the feed view, unless no feed is readable yet
 * while data is still being requested.
 */
public class ReadRequestTask extends Task {
    public static Interceptable $ic;

    public final FeedTTSDispatcher dispatcher;
    public final boolean forceRefresh;

    public ReadRequestTask(FeedTTSDispatcher inst, RunningStatus status, boolean currentChanged) {
        super(status);
        this.dispatcher = inst;
        // Keeps the constructor's currentChanged value; true means start reading, false means
        // refresh the view.
        this.forceRefresh = currentChanged;
    }

    @Override
    public TaskArgs onExecute(TaskArgs arg) {
        if ($ic != null) {
            InterceptResult result = $ic.invokeL(15248, this, arg);
            if (result != null) {
                return (TaskArgs) result.objValue;
            }
        }
        // State 1 skips all work but still passes the arguments on.
        if (dispatcher.mState == 1) {
            return arg;
        }
        // With no current feed while a fetch is in flight, the step waits for the fetch's result
        // instead of reading nothing.
        if (dispatcher.currentFeed == null && dispatcher.isRequestingData) {
            if (FeedTTSDispatcher.DEBUG)
                Log.i("FeedLoad", "当前列表没有可读内容，等待请求数据返回");
            return arg;
        }

        if (forceRefresh) {
            dispatcher.performFeedRead();
        } else if (dispatcher.feedFlowView != null) {
            dispatcher.feedFlowView.onItemChanged(dispatcher.currentFeed,
                    dispatcher.getNextFeed(),
                    dispatcher.getPrevFeed());
        }
        return arg;
    }
}
