/*
 * Task step that asks the video home activity to show its banner when needed, then hands the
 * incoming task arguments on unchanged to the next step.
 */
package com.baidu.searchbox.video;

import com.baidu.searchbox.util.task.Task;
import com.baidu.searchbox.util.task.TaskArgs;

public class BannerTask extends Task {

    public final VideoHomeActivity homeActivity;

    public BannerTask(VideoHomeActivity homeActivity, Task.RunningStatus runningStatus) {
        super(runningStatus);
        this.homeActivity = homeActivity;
    }

    @Override
    public TaskArgs onExecute(TaskArgs taskArgs) {
        homeActivity.showBannerIfNeeded();
        return taskArgs;
    }
}
