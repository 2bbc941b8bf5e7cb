/*
 * Task step that shows cached feeds when the page has none yet and resets the last-refresh record
 * when the cache is empty. While the load callback is still active and the cache has expired, it
 * then starts a network refresh or schedules a RetryHandler check.
 */
package com.baidu.searchbox.home.feed.video.pageview;

import android.util.Log;

import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.util.task.Task;
import com.baidu.searchbox.util.task.TaskArgs;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;

public class LoadFromCacheTask extends Task {
    public static Interceptable $ic;
    public final VideoFeedPageView feed;

    public LoadFromCacheTask(VideoFeedPageView videoFeedPageView, Task.RunningStatus runningStatus) {
        super(runningStatus);
        this.feed = videoFeedPageView;
    }

    @Override // com.baidu.searchbox.util.task.Task
    public TaskArgs onExecute(TaskArgs taskContext) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(20360, this, taskContext);
            if (result != null) {
                return (TaskArgs) result.objValue;
            }
        }
        // The app config is reloaded first, so the checks below use current settings.
        AppConfig.reloadConfig(FeedState.getAppContext());
        Object[] params = taskContext.getArgs();
        // Missing or empty arguments leave the cached list null, and both null and empty lists are
        // handled as having no cache.
        ArrayList arrayList = (params == null || params.length <= 0) ? null : (ArrayList) params[0];
        ArrayList<FeedBaseModel> feedList = this.feed.feedModelManager.getFeedList();
        boolean hasFeeds = feedList != null && feedList.size() > 0;
        // The cached list is delivered only when the manager holds no feeds, so feeds already in
        // the list are not replaced by cached ones.
        if (!hasFeeds) {
            this.feed.onFeedsLoaded(null, arrayList, 1);
        }
        boolean hasCachedFeeds = arrayList != null && arrayList.size() > 0;
        // Without cached feeds, the last-refresh record is reset with the values 0 and -1.
        if (!hasCachedFeeds) {
            this.feed.feedModelManager.saveLastRefresh(0, -1);
        }
        // Nothing more is done once the load callback is canceled or the cache is still fresh.
        if (!this.feed.feedLoadCallback.isCanceled() && this.feed.feedModelManager.isCacheExpired()) {
            if (FeedState.getFeedContext().isFontLarge()) {
                if (VideoFeedPageView.DEBUG) {
                    Log.d("MT-PageView", "Webkit is OK after load from DB cache");
                }
                // With cached feeds a refresh is triggered with an empty source; without them the
                // manager refreshes directly with source "4" and the page's load callback.
                if (hasCachedFeeds) {
                    this.feed.triggerRefresh("");
                } else {
                    this.feed.feedModelManager.refreshFeeds(this.feed.feedLoadCallback, "4");
                }
            } else {
                // A new RetryHandler replaces any earlier one on the page before the check is
                // scheduled.
                this.feed.retryHandler = this.feed.new RetryHandler();
                this.feed.retryHandler.scheduleWebkitCheck();
            }
        }
        // Returning null leaves no arguments for any later step.
        return null;
    }
}
