/*
 * Replaces the controller's favorite list with every favorite read from the local database. The
 * controller adds it as the first task of its chain, running on a work thread.
 */
package com.baidu.searchbox.video.favorite;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.util.task.TaskArgs;
import com.baidu.searchbox.util.task.Task;

public class DbLoadTask extends Task {
    public final FavoriteViewController owner;

    public DbLoadTask(FavoriteViewController owner, Task.RunningStatus runningStatus) {
        super(runningStatus);
        this.owner = owner;
    }

    @Override
    public TaskArgs onExecute(TaskArgs args) {
        owner.favoriteList.clear();
        owner.favoriteList.addAll(VideoFavoriteDBControl.getInstance(
                AppContextHolder.getAppContext()).getAllFavorites());

        return args;
    }
}
