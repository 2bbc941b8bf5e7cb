/*
 * Marks one downloaded episode as read by setting its is_read column to 1 in the episode download
 * table.
 */
package com.baidu.searchbox.video.download;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.searchbox.database.DatabaseTransaction;

public class MarkEpisodeReadTransaction extends DatabaseTransaction {

    public final VideoDownloadDBControl dbControl;
    public final long episodeId;

    public MarkEpisodeReadTransaction(VideoDownloadDBControl dbControl, long episodeId) {
        this.dbControl = dbControl;
        this.episodeId = episodeId;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase database) {
        ContentValues values = new ContentValues();
        values.put(VideoDownloadDBControl.VideoEpisodeDownloadTable.is_read.name(), 1);

        // Rows are matched on download_id, with the id bound as a string argument; the method
        // returns true whether or not any row matched.
        database.update("videoepisodedownload",
                values,
                VideoDownloadDBControl.VideoEpisodeDownloadTable.download_id + " = ?",
                new String[]{String.valueOf(episodeId)});

        return true;
    }
}
