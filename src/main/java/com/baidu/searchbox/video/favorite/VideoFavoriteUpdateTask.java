/*
 * Rewrites the videoplayfavorite row whose videoid equals the item's id, using the item's current
 * column values from VideoFavoriteDBControl.getContentValues.
 */
package com.baidu.searchbox.video.favorite;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.searchbox.database.DatabaseTransaction;

public class VideoFavoriteUpdateTask extends DatabaseTransaction {

    public final VideoFavoriteDBControl dbControl;
    public final VideoFavoriteItem favoriteItem;

    public VideoFavoriteUpdateTask(VideoFavoriteDBControl dbControl, VideoFavoriteItem favoriteItem) {
        this.dbControl = dbControl;
        this.favoriteItem = favoriteItem;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        try {
            // The id is bound as a selection argument. If no row matches, nothing changes and no
            // error is raised, and caught exceptions are only printed, so the method returns true
            // in every case.
            db.update("videoplayfavorite",
                    VideoFavoriteDBControl.getContentValues(dbControl, favoriteItem),
                    VideoFavoriteDBControl.VideoFavoriteTable.videoid.name() + " =? ",
                    new String[]{String.valueOf(favoriteItem.getId())});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
