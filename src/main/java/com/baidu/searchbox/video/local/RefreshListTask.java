/*
 * Task step that reloads the activity's video list from the store: it empties videos, fills it
 * with everything the DAO returns, and passes its arguments on unchanged.
 */
package com.baidu.searchbox.video.local;

import com.baidu.searchbox.util.task.Task;
import com.baidu.searchbox.util.task.TaskArgs;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class RefreshListTask extends Task {
    public static Interceptable $ic;

    public final VideoLocalListActivity activity;
    
    public RefreshListTask(VideoLocalListActivity activity, RunningStatus status) {
        super(status);
        this.activity = activity;
    }

    @Override
    public TaskArgs onExecute(TaskArgs args) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(12444, this, args);
            if (result != null) {
                return (TaskArgs) result.objValue;
            }
        }
        // Clearing before addAll makes the list mirror the store exactly; without it, stored rows
        // would be appended after the old entries.
        activity.videos.clear();
        activity.videos.addAll(activity.videoDao.queryAll());
        return args;
    }

}
