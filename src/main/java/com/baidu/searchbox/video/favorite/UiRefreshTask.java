/*
 * Second task of the controller's chain, run on the UI thread after the database load: puts the
 * loaded favorite list into the adapter, redraws it and updates edit-mode availability.
 */
package com.baidu.searchbox.video.favorite;

import com.baidu.searchbox.util.task.TaskArgs;
import com.baidu.searchbox.util.task.Task;

public class UiRefreshTask extends Task {
    public final FavoriteViewController owner;

    public UiRefreshTask(FavoriteViewController owner, Task.RunningStatus runningStatus) {
        super(runningStatus);
        this.owner = owner;
    }

    @Override
    public TaskArgs onExecute(TaskArgs args) {
        owner.adapter.setData(owner.favoriteList);
        owner.adapter.notifyDataSetChanged();
        FavoriteViewController.refreshEmptyState(owner);

        return args;
    }
}
