/*
 * Refreshes the favorite list of the given VideoLiveFavoriteActivity through its static accessor
 * when a database operation reports that it has finished.
 */
package com.baidu.searchbox.video.favorite;

import com.baidu.searchbox.database.DBControl;

public class FinishListener implements DBControl.DBFinishListener{
    public final VideoLiveFavoriteActivity activity;

    public FinishListener(VideoLiveFavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        VideoLiveFavoriteActivity.refreshFavoriteList(activity);
    }
}
