/*
 * Task step that reads the distinct play history for the home activity and stores the first entry
 * as the activity's play history info, passing the task arguments through unchanged.
 */
package com.baidu.searchbox.video;

import com.baidu.searchbox.util.task.Task;
import com.baidu.searchbox.util.task.TaskArgs;
import com.baidu.searchbox.video.history.VideoPlayHistoryItem;
import com.baidu.searchbox.video.history.VideoPlayHistoryManager;

import java.util.List;

public class HistoryTask extends Task {

    public final VideoHomeActivity homeActivity;

    public HistoryTask(VideoHomeActivity homeActivity, Task.RunningStatus runningStatus) {
        super(runningStatus);
        this.homeActivity = homeActivity;
    }

    @Override
    public TaskArgs onExecute(TaskArgs taskArgs) {
        VideoPlayHistoryManager historyManager = VideoPlayHistoryManager
                .getInstance(homeActivity);
        List<VideoPlayHistoryItem> list = historyManager.getDistinctHistory(false);
        // update history info
        if (list != null && list.size() > 0) {
            homeActivity.playHistoryInfo = list.get(0);
        }
        return taskArgs;
    }
}
