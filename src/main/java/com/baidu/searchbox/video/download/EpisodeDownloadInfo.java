package com.baidu.searchbox.video.download;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

/**
 * One episode download: the video it belongs to, the web episode id, the format asked for and the
 * download manager's id, as a row of videoepisodedownload holds them.
 */
public class EpisodeDownloadInfo {
    public String vid;
    public String episodeId;
    public long downloadId = -1;
    public String title;
    public String imgUrl;
    public String format;

    public String getVid() {
        return vid;
    }

    public String getEpisodeId() {
        return episodeId;
    }

    public String getFormat() {
        return format;
    }

    /** The episode's columns; empty fields and an unset download id are left out. */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        put(values, VideoDownloadDBControl.VideoEpisodeDownloadTable.vid, vid);
        put(values, VideoDownloadDBControl.VideoEpisodeDownloadTable.episode_id, episodeId);
        put(values, VideoDownloadDBControl.VideoEpisodeDownloadTable.title, title);
        put(values, VideoDownloadDBControl.VideoEpisodeDownloadTable.img_url, imgUrl);
        put(values, VideoDownloadDBControl.VideoEpisodeDownloadTable.format, format);
        if (downloadId >= 0) {
            values.put(VideoDownloadDBControl.VideoEpisodeDownloadTable.download_id.name(), downloadId);
        }
        return values;
    }

    private static void put(ContentValues values, VideoDownloadDBControl.VideoEpisodeDownloadTable column,
            String value) {
        if (!TextUtils.isEmpty(value)) {
            values.put(column.name(), value);
        }
    }

    /** The episode of the cursor's current row of videoepisodedownload. */
    static EpisodeDownloadInfo fromCursor(Cursor cursor) {
        EpisodeDownloadInfo data = new EpisodeDownloadInfo();
        data.vid = cursor.getString(cursor.getColumnIndexOrThrow(VideoDownloadDBControl.VideoEpisodeDownloadTable.vid.name()));
        data.episodeId = cursor.getString(cursor.getColumnIndexOrThrow(VideoDownloadDBControl.VideoEpisodeDownloadTable.episode_id.name()));
        data.downloadId = cursor.getLong(cursor.getColumnIndexOrThrow(VideoDownloadDBControl.VideoEpisodeDownloadTable.download_id.name()));
        data.title = cursor.getString(cursor.getColumnIndexOrThrow(VideoDownloadDBControl.VideoEpisodeDownloadTable.title.name()));
        data.imgUrl = cursor.getString(cursor.getColumnIndexOrThrow(VideoDownloadDBControl.VideoEpisodeDownloadTable.img_url.name()));
        data.format = cursor.getString(cursor.getColumnIndexOrThrow(VideoDownloadDBControl.VideoEpisodeDownloadTable.format.name()));
        return data;
    }
}
