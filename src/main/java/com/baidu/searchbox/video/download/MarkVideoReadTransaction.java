/*
 * Sets or clears the read flag of a downloaded video in the video download table, matching rows by
 * vid.
 */
package com.baidu.searchbox.video.download;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.searchbox.database.DatabaseTransaction;

public class MarkVideoReadTransaction extends DatabaseTransaction {

    public final VideoDownloadDBControl dbControl;
    public final boolean isRead;
    public final String videoId;

    public MarkVideoReadTransaction(VideoDownloadDBControl dbControl, boolean isRead,String videoId) {
        this.dbControl = dbControl;
        this.isRead = isRead;
        this.videoId = videoId;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase database) {
        ContentValues values = new ContentValues();
        // The flag is stored as an integer: true becomes 1 and false becomes 0.
        values.put(VideoDownloadDBControl.VideoDownloadTable.is_read.name(), isRead ? 1 : 0);

        // Updates every row whose vid equals videoId, and returns true whatever the affected row
        // count.
        database.update("videodownload",
                values,
                VideoDownloadDBControl.VideoDownloadTable.vid+ " = ?",
                new String[]{videoId});

        return true;
    }
}
