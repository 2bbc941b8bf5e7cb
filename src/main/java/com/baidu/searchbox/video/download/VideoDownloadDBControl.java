package com.baidu.searchbox.video.download;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.baidu.searchbox.database.DBControl;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The video download tables of SearchBox.db: videodownload holds one row a downloaded video (vid,
 * title, poster, category, read flag), videoepisodedownload one row an episode download, tied to
 * the download manager's row by download_id.
 */
public final class VideoDownloadDBControl extends DBControl {

    private static volatile VideoDownloadDBControl sInstance;

    /** The columns of videodownload. */
    public enum VideoDownloadTable {
        _id,
        vid,
        category,
        title,
        poster,
        is_read;

        public static final String TABLE_NAME = "videodownload";
    }

    /** The columns of videoepisodedownload. */
    public enum VideoEpisodeDownloadTable {
        _id,
        vid,
        episode_id,
        download_id,
        title,
        img_url,
        format,
        is_read;

        public static final String TABLE_NAME = "videoepisodedownload";
    }

    private VideoDownloadDBControl(Context context, Executor executor, DbOpenHelper helper) {
        super(context, executor, helper);
    }

    public static VideoDownloadDBControl getInstance(Context context) {
        if (sInstance == null) {
            synchronized (VideoDownloadDBControl.class) {
                if (sInstance == null) {
                    Context app = context.getApplicationContext();
                    Executor executor = Executors.newSingleThreadExecutor();
                    VideoDownloadDBControl control = new VideoDownloadDBControl(app, executor,
                            DbOpenHelper.getInstance(app, "SearchBox.db", DB_VERSION, executor));
                    SQLiteDatabase db = control.mOpenHelper.getWritableDatabase();
                    db.execSQL("CREATE TABLE IF NOT EXISTS " + VideoDownloadTable.TABLE_NAME + " ("
                            + VideoDownloadTable._id.name() + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                            + VideoDownloadTable.vid.name() + " TEXT UNIQUE, "
                            + VideoDownloadTable.category.name() + " TEXT, "
                            + VideoDownloadTable.title.name() + " TEXT, "
                            + VideoDownloadTable.poster.name() + " TEXT, "
                            + VideoDownloadTable.is_read.name() + " INTEGER DEFAULT 0)");
                    db.execSQL("CREATE TABLE IF NOT EXISTS " + VideoEpisodeDownloadTable.TABLE_NAME + " ("
                            + VideoEpisodeDownloadTable._id.name() + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                            + VideoEpisodeDownloadTable.vid.name() + " TEXT, "
                            + VideoEpisodeDownloadTable.episode_id.name() + " TEXT, "
                            + VideoEpisodeDownloadTable.download_id.name() + " INTEGER DEFAULT -1, "
                            + VideoEpisodeDownloadTable.title.name() + " TEXT, "
                            + VideoEpisodeDownloadTable.img_url.name() + " TEXT, "
                            + VideoEpisodeDownloadTable.format.name() + " TEXT, "
                            + VideoEpisodeDownloadTable.is_read.name() + " INTEGER DEFAULT 0)");
                    sInstance = control;
                }
            }
        }
        return sInstance;
    }

    /** The video row of vid, or null. */
    public VideoDownloadRecord queryByVid(String vid) {
        Cursor cursor = mOpenHelper.getReadableDatabase().query(VideoDownloadTable.TABLE_NAME, null,
                VideoDownloadTable.vid.name() + " = ?", new String[]{vid}, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            VideoDownloadRecord record = new VideoDownloadRecord();
            record.setId(cursor.getLong(cursor.getColumnIndexOrThrow(VideoDownloadTable._id.name())));
            record.setVid(cursor.getString(cursor.getColumnIndexOrThrow(VideoDownloadTable.vid.name())));
            record.setCategory(cursor.getString(cursor.getColumnIndexOrThrow(VideoDownloadTable.category.name())));
            record.setTitle(cursor.getString(cursor.getColumnIndexOrThrow(VideoDownloadTable.title.name())));
            record.setPoster(cursor.getString(cursor.getColumnIndexOrThrow(VideoDownloadTable.poster.name())));
            return record;
        } finally {
            cursor.close();
        }
    }

    /** Adds the video row; the row id it gets, or -1 when it is not written. */
    public long insertRecord(VideoDownloadRecord record) {
        return mOpenHelper.getWritableDatabase().insert(VideoDownloadTable.TABLE_NAME, null,
                record.toContentValues());
    }

    /** The episode row of the web episode id, or null. */
    public EpisodeDownloadInfo queryByEpisodeId(String episodeId) {
        return queryEpisode(VideoEpisodeDownloadTable.episode_id.name() + " = ?", new String[]{episodeId});
    }

    /** The episode row of the download manager's id, or null. */
    public EpisodeDownloadInfo queryByDownloadId(long downloadId) {
        return queryEpisode(VideoEpisodeDownloadTable.download_id.name() + " = ?",
                new String[]{String.valueOf(downloadId)});
    }

    private EpisodeDownloadInfo queryEpisode(String selection, String[] args) {
        Cursor cursor = mOpenHelper.getReadableDatabase().query(VideoEpisodeDownloadTable.TABLE_NAME, null,
                selection, args, null, null, null);
        try {
            return cursor.moveToFirst() ? EpisodeDownloadInfo.fromCursor(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * The title a download is shown under: the video's title followed by the episode's, or the one
     * of them that is set (an episode title that repeats the video's is not doubled).
     */
    public String buildTitle(Context context, EpisodeDownloadInfo episode, VideoDownloadRecord video) {
        String videoTitle = video != null ? video.getTitle() : null;
        String episodeTitle = episode != null ? episode.title : null;
        if (TextUtils.isEmpty(videoTitle)) {
            return episodeTitle;
        }
        if (TextUtils.isEmpty(episodeTitle) || episodeTitle.startsWith(videoTitle)) {
            return TextUtils.isEmpty(episodeTitle) ? videoTitle : episodeTitle;
        }
        return videoTitle + " " + episodeTitle;
    }

    /** The title of the episode downloaded under downloadId, or null when it is no video episode. */
    public String getTitle(Context context, long downloadId) {
        EpisodeDownloadInfo episode = queryByDownloadId(downloadId);
        if (episode == null) {
            return null;
        }
        return buildTitle(context, episode, TextUtils.isEmpty(episode.vid) ? null : queryByVid(episode.vid));
    }

    /** The episode rows of the given download ids; the caller closes the cursor. */
    public Cursor queryEpisodeDownloads(long[] downloadIds) {
        return mOpenHelper.getReadableDatabase().query(VideoEpisodeDownloadTable.TABLE_NAME, null,
                VideoEpisodeDownloadTable.download_id.name() + " IN (" + joinIds(downloadIds) + ")",
                null, null, null, null);
    }

    /** The video rows of the given vids; the caller closes the cursor. */
    public Cursor queryDownloads(String[] vids) {
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < vids.length; i++) {
            marks.append(i == 0 ? "?" : ",?");
        }
        return mOpenHelper.getReadableDatabase().query(VideoDownloadTable.TABLE_NAME, null,
                VideoDownloadTable.vid.name() + " IN (" + marks + ")", vids, null, null, null);
    }

    /** The ids as a comma separated list for an IN clause ("" for none). */
    public String joinIds(long[] ids) {
        StringBuilder builder = new StringBuilder();
        if (ids != null) {
            for (int i = 0; i < ids.length; i++) {
                if (i > 0) {
                    builder.append(',');
                }
                builder.append(ids[i]);
            }
        }
        return builder.toString();
    }

    /** Drops the video rows of the given vids that no episode row refers to any more. */
    public void deleteOrphanVideos(SQLiteDatabase db, String[] vids) {
        for (String vid : vids) {
            Cursor cursor = db.query(VideoEpisodeDownloadTable.TABLE_NAME,
                    new String[]{VideoEpisodeDownloadTable._id.name()},
                    VideoEpisodeDownloadTable.vid.name() + " = ?", new String[]{vid}, null, null, null);
            try {
                if (cursor.getCount() > 0) {
                    continue;
                }
            } finally {
                cursor.close();
            }
            db.delete(VideoDownloadTable.TABLE_NAME, VideoDownloadTable.vid.name() + " = ?", new String[]{vid});
        }
    }

    /**
     * Deletes the episode rows of the download ids and then the rows of the given videos (null for
     * none) that are left without episodes.
     */
    public boolean deleteDownloads(long[] downloadIds, String[] vids) {
        return runTransaction(new DeleteEpisodesTransaction(this, downloadIds, vids));
    }
}
