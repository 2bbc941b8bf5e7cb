/*
 * Inserts one favorite item as a new videoplayfavorite row, converting it to column values through
 * VideoFavoriteDBControl.getContentValues. Any exception is printed and swallowed, and
 * performTransaction returns true whether or not the insert succeeded.
 */
package com.baidu.searchbox.video.favorite;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.searchbox.database.DatabaseTransaction;

public class VideoFavoriteInsertTask extends DatabaseTransaction {

    public final VideoFavoriteDBControl dbControl;
    public final VideoFavoriteItem favoriteItem;

    public VideoFavoriteInsertTask(VideoFavoriteDBControl dbControl, VideoFavoriteItem favoriteItem) {
        this.dbControl = dbControl;
        this.favoriteItem = favoriteItem;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        try {
            db.insert("videoplayfavorite", null,
                    VideoFavoriteDBControl.getContentValues(dbControl, favoriteItem));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

}
