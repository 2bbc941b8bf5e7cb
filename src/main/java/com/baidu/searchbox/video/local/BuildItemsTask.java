/*
 * Turns the file paths gathered by scanners into the activity's video list as one task step. Once
 * no scanner is left, it also drops the gathered paths and saves the list through the activity's
 * DAO. It locks on the activity class, the same lock ScanResultCallback takes, so the two never
 * interleave.
 */
package com.baidu.searchbox.video.local;

import com.baidu.searchbox.util.task.Task;
import com.baidu.searchbox.util.task.TaskArgs;
import com.baidu.searchbox.video.local.model.LocalVideoItem;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class BuildItemsTask extends Task {
    public static Interceptable $ic;

    public final VideoLocalListActivity activity;
    
    public BuildItemsTask(VideoLocalListActivity activity, RunningStatus status) {
        super(status);
        this.activity = activity;
    }

    @Override
    public TaskArgs onExecute(TaskArgs args) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(12450, this, args);
            if (result != null) {
                return (TaskArgs) result.objValue;
            }
        }
        // Holding the class lock keeps scanPaths from growing while it is copied. Clearing videos
        // first makes each run replace the list instead of appending duplicates.
        synchronized (VideoLocalListActivity.class) {
            if (activity.scanPaths != null) {
                activity.videos.clear();
                for (int i = 0; i < activity.scanPaths.size(); i++) {
                    LocalVideoItem item = new LocalVideoItem();
                    item.setPath(activity.scanPaths.get(i));
                    activity.videos.add(item);
                }
                // Paths are discarded and the list saved only after the last scanner has reported,
                // so earlier runs just show partial results.
                if (activity.scanners.isEmpty()) {
                    activity.scanPaths.clear();
                    activity.scanPaths = null;
                    activity.videoDao.saveAll(activity.videos);
                }
            }
            return args;
        }
    }

}
