package com.baidu.searchbox.lockscreen;

import com.baidu.searchbox.util.task.Task;
import com.baidu.searchbox.util.task.TaskArgs;

/**
 * Reads the cards kept in the database (one page of them) and hands them on to the next task.
 */
public class LoadHistoryTask extends Task {
    public final LockScreenActivity activity;

    public LoadHistoryTask(LockScreenActivity activity, RunningStatus status) {
        super(status);
        this.activity = activity;
    }

    @Override
    public TaskArgs onExecute(TaskArgs args) {
        return new TaskArgs(new Object[]{activity.dataManager.queryItemsFromDb()});
    }
}
