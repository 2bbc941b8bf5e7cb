/*
 * Asks the skin center activity's data manager for an update and, when one is reported, passes its
 * data list and categories on as task arguments.
 */
package com.baidu.searchbox.theme.skin;

import com.baidu.searchbox.theme.skin.utils.SkinCenterDataManager;
import com.baidu.searchbox.util.task.Task;
import com.baidu.searchbox.util.task.TaskArgs;

public class SkinPrepareTask extends Task {
    public final SkinCenterNewActivity activity;

    public SkinPrepareTask(SkinCenterNewActivity activity, Task.RunningStatus runnable) {
        super(runnable);
        this.activity = activity;
    }

    @Override // com.baidu.searchbox.util.task.Task
    public TaskArgs onExecute(TaskArgs args) {
        // Clearing first means that if no update is reported, the returned args carry nothing from
        // an earlier step.
        args.clearArgs();
        // Only hand the data on once the manager reports it as updated.
        if (SkinCenterNewActivity.getDataManager(this.activity).requestUpdate() == SkinCenterDataManager.STATUS_UPDATED) {
            // Order matters to readers of the args: the data list goes at index 0 and the
            // categories at index 1.
            args.setArgs(new Object[]{SkinCenterNewActivity.getDataManager(this.activity).getDataList(), SkinCenterNewActivity.getDataManager(this.activity).getCategories()});
        }
        return args;
    }
}
