/*
 * Task step that reads a pending flag from the incoming arguments and either starts reading the
 * current feed or gives the flow view the current, next and previous items. It also clears the
 * dispatcher's requesting flag, and it returns null on every path, so it passes no arguments on.
 */
package com.baidu.searchbox.feed.tts.ui;

import android.util.Log;

import com.baidu.searchbox.util.task.Task;
import com.baidu.searchbox.util.task.TaskArgs;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * Starts reading at once or refreshes the feed view, depending on the flag
 * passed in by the previous task.
 */
public class FindFeedRightNowTask extends Task {
    public static Interceptable $ic;

    public final FeedTTSDispatcher dispatcher;

    public FindFeedRightNowTask(FeedTTSDispatcher inst, Task.RunningStatus status) {
        super(status);
        this.dispatcher = inst;
    }

    @Override
    public TaskArgs onExecute(TaskArgs arg) {
        // A non-null hook result replaces this step's result.
        if ($ic != null) {
            InterceptResult result = $ic.invokeL(15240, this, arg);
            if (result != null) {
                return (TaskArgs) result.objValue;
            }
        }
        // State 1 stops the step before the requesting flag is cleared.
        if (dispatcher.mState == 1) {
            return null;
        }
        dispatcher.isRequestingData = false;
        // With no current feed there is nothing to read or show, but the requesting flag has
        // already been cleared.
        if (dispatcher.currentFeed == null) {
            return null;
        }
        boolean needRead = false;
        // Takes the first TtsFlags found; when there are no arguments or no flags, needRead stays
        // false and the view is only refreshed.
        if (arg != null && arg.getArgs() != null) {
            for (Object object : arg.getArgs()) {
                if (object instanceof FeedTTSDispatcher.TtsFlags) {
                    needRead = ((FeedTTSDispatcher.TtsFlags) object).isPending;
                    break;
                }
            }
        }
        if (FeedTTSDispatcher.DEBUG) {
            Log.i("FeedLoad", "tab_" + dispatcher.currentTabId + "ReadFindFeedRightNow=" + needRead);
        }
        if (needRead) {
            dispatcher.performFeedRead();
        } else {
            // Without a flow view nothing is refreshed.
            if (dispatcher.feedFlowView != null)
                dispatcher.feedFlowView.onItemChanged(dispatcher.currentFeed,
                        dispatcher.getNextFeed(), dispatcher.getPrevFeed());
        }
        return null;
    }
}
