/*
 * Last task of the controller's chain, run on the UI thread after the network sync task: puts the
 * favorite list into the adapter again, redraws it and updates edit-mode availability.
 */
package com.baidu.searchbox.video.favorite;

import com.baidu.searchbox.util.task.TaskArgs;
import com.baidu.searchbox.util.task.Task;

public class ListRefreshTask extends Task {
    public final FavoriteViewController owner;

    public ListRefreshTask(FavoriteViewController owner, Task.RunningStatus runningStatus) {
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
