/*
 * Decides on a work thread whether to start a FavoriteSyncTask for the controller's favorites. A
 * stored flag makes an empty list sync only while that flag is false.
 */
package com.baidu.searchbox.video.favorite;

import com.baidu.android.common.net.ConnectManager;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.util.task.TaskArgs;
import com.baidu.searchbox.util.task.Task;

public class NetworkSyncTask extends Task {
    public final FavoriteViewController owner;
    public NetworkSyncTask(FavoriteViewController owner, Task.RunningStatus runningStatus) {
        super(runningStatus);
        this.owner = owner;
    }

    @Override
    public TaskArgs onExecute(TaskArgs args) {
        // When offline, nothing is started and the flag is left unchanged.
        if (ConnectManager.isNetworkConnected(AppContextHolder.getAppContext())) {
            boolean isRemoved = FavoriteViewController.isRemovedPreference(owner);
            boolean favoriteUpdate = false;
            if ((FavoriteViewController.getFavoriteList(owner) == null
                    || FavoriteViewController.getFavoriteList(owner).size() <= 0)) {
                favoriteUpdate = true;
            }
            // Worked cases: an empty list with the flag false syncs and sets the flag; an empty
            // list with the flag true does nothing; a non-empty list always syncs and sets the
            // flag if it was false.
            if (favoriteUpdate) {
                if (isRemoved == false) {
                    FavoriteSyncTask favoriteSyncTask = new FavoriteSyncTask("publicsrv", "videobox",
                            FavoriteViewController.getFavoriteList(owner),
                            FavoriteViewController.getSyncCallback(owner));
                    favoriteSyncTask.runIfConnected();
                    FavoriteViewController.setRemovedPreference(owner, true);
                }
            } else {
                FavoriteSyncTask favoriteSyncTask = new FavoriteSyncTask("publicsrv", "videobox",
                        FavoriteViewController.getFavoriteList(owner),
                        FavoriteViewController.getSyncCallback(owner));
                favoriteSyncTask.runIfConnected();
                if (!isRemoved) {
                    FavoriteViewController.setRemovedPreference(owner, true);
                }
            }
        }

        // Returns null rather than args, unlike the other tasks in the chain.
        return null;
    }
}
