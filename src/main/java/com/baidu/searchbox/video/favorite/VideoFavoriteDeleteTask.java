/*
 * Deletes, within a database transaction, every favorite row whose videoid appears in the given
 * ids. The ids are turned into an IN list by dbControl.joinIds, and no selection arguments are
 * bound. Exceptions are printed and swallowed, and the method reports true either way.
 */
package com.baidu.searchbox.video.favorite;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.searchbox.database.DatabaseTransaction;

public class VideoFavoriteDeleteTask extends DatabaseTransaction {

    public final VideoFavoriteDBControl dbControl;
    public final String[] videoIds;

    public VideoFavoriteDeleteTask(VideoFavoriteDBControl dbControl, String[] videoIds) {
        this.dbControl = dbControl;
        this.videoIds = videoIds;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        try {
            db.delete("videoplayfavorite",
                    VideoFavoriteDBControl.VideoFavoriteTable.videoid.name() +
                            " in (" + dbControl.joinIds(videoIds) + ")",
                    null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
