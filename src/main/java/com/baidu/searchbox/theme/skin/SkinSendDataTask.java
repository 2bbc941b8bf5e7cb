/*
 * Task step that fills args with the data manager's current skin list and categories at index 0
 * and 1, without requesting an update, so the next step sees whatever data is already held.
 */
package com.baidu.searchbox.theme.skin;

import com.baidu.searchbox.util.task.Task;
import com.baidu.searchbox.util.task.TaskArgs;

public class SkinSendDataTask extends Task {
    public final SkinCenterNewActivity activity;

    public SkinSendDataTask(SkinCenterNewActivity activity, Task.RunningStatus runnable) {
        super(runnable);
        this.activity = activity;
    }

    @Override // com.baidu.searchbox.util.task.Task
    public TaskArgs onExecute(TaskArgs args) {
        args.setArgs(new Object[]{SkinCenterNewActivity.getDataManager(this.activity).getDataList(), SkinCenterNewActivity.getDataManager(this.activity).getCategories()});
        return args;
    }
}
