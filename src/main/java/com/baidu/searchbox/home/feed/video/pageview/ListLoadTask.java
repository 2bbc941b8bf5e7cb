/*
 * Background task step that loads cached feeds from the page's model manager and removes expired
 * ones. It then hands the list on as the only element of the task arguments, the shape that
 * LoadFromCacheTask reads from args[0].
 */
package com.baidu.searchbox.home.feed.video.pageview;

import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.util.task.Task;
import com.baidu.searchbox.util.task.TaskArgs;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;

public class ListLoadTask extends Task {
    public static Interceptable $ic;
    public final VideoFeedPageView feed;

    public ListLoadTask(VideoFeedPageView videoFeedPageView, Task.RunningStatus runningStatus) {
        super(runningStatus);
        this.feed = videoFeedPageView;
    }

    @Override // com.baidu.searchbox.util.task.Task
    public TaskArgs onExecute(TaskArgs taskContext) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(20362, this, taskContext);
            if (result != null) {
                return (TaskArgs) result.objValue;
            }
        }
        // Expired entries are removed from the loaded list before it is passed on, so later steps
        // only see entries that are still valid.
        ArrayList<FeedBaseModel> loadCachedFeeds = this.feed.feedModelManager.loadCachedFeeds();
        this.feed.feedModelManager.removeExpiredFeeds(loadCachedFeeds, false);
        // The incoming TaskArgs object is reused; its arguments are replaced with a one-element
        // array that holds the list.
        taskContext.setArgs(new Object[]{loadCachedFeeds});
        return taskContext;
    }
}
