package com.baidu.searchbox.video.download;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.searchbox.database.DatabaseTransaction;

public class DeleteEpisodesTransaction extends DatabaseTransaction {

    public final VideoDownloadDBControl dbControl;
    public final long[] downloadIds;
    public final String[] otherIds;

    public DeleteEpisodesTransaction(VideoDownloadDBControl dbControl, long[] downloadIds, String[] otherIds) {
        this.dbControl = dbControl;
        this.downloadIds = downloadIds;
        this.otherIds = otherIds;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase database) {
        // Deletes the episode rows whose download_id is in the list built by joinIds. If otherIds
        // is given, deleteOrphanVideos then runs on the same database. The method always returns true.
        database.delete("videoepisodedownload",
                VideoDownloadDBControl.VideoEpisodeDownloadTable.download_id + " in (" +
                        dbControl.joinIds(downloadIds) + ")", null);
        if(otherIds != null) {
            dbControl.deleteOrphanVideos(database, otherIds);
        }

        return true;
    }
}
