/*
 * After a server sync, rebuilds the controller's favorite list from the local database, which the
 * parser has already updated, and copies the server's finish and subscribe flags onto the matching
 * rows.
 */
package com.baidu.searchbox.video.favorite;

import com.baidu.searchbox.AppContextHolder;

import java.util.List;

public class SyncResultListener implements FavoriteSyncTask.SyncCallback {
    public final FavoriteViewController owner;

    public SyncResultListener(FavoriteViewController owner) {
        this.owner = owner;
    }

    @Override
    public void onFavoritesSynced(List<VideoFavoriteItem> data) {
        // update list information after sync network data
        if (data != null && data.size() > 0) {
            // An empty or null result leaves the current list untouched.
            FavoriteViewController.getFavoriteList(owner).clear();
            List<VideoFavoriteItem> favoritelists = VideoFavoriteDBControl.getInstance(
                    AppContextHolder.getAppContext()).getAllFavorites();

            for (int i = 0; i < data.size(); i++) {
                VideoFavoriteItem item = data.get(i);
                String vid = item.getId();
                // Linear match by id for each server item; database rows with no server match keep
                // their stored flags and are still added.
                for (int j = 0; j < favoritelists.size(); j++) {
                    VideoFavoriteItem netWorkItem = favoritelists.get(j);
                    if (vid.equals(netWorkItem.getId())) {
                        netWorkItem.setIsFinish(item.getIsFinish());
                        netWorkItem.setIsFavorite(item.getIsFavorite());
                        break;
                    }
                }
            }
            FavoriteViewController.getFavoriteList(owner).addAll(favoritelists);
        }
    }
}
