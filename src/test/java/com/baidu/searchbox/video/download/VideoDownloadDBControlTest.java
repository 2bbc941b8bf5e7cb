package com.baidu.searchbox.video.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.searchbox.database.DBControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoDownloadDBControlTest {

    private static void addEpisode(SQLiteDatabase db, String vid, String episodeId, long downloadId, String title) {
        EpisodeDownloadInfo data = new EpisodeDownloadInfo();
        data.vid = vid;
        data.episodeId = episodeId;
        data.downloadId = downloadId;
        data.title = title;
        db.insert(VideoDownloadDBControl.VideoEpisodeDownloadTable.TABLE_NAME, null, data.toContentValues());
    }

    @Test
    public void deletingEpisodesDropsTheirVideoOnlyWhenNoEpisodeIsLeft() {
        Context context = RuntimeEnvironment.getApplication();
        VideoDownloadDBControl control = VideoDownloadDBControl.getInstance(context);
        VideoDownloadRecord video = new VideoDownloadRecord();
        video.setVid("v1");
        video.setTitle("Show");
        video.setCategory("tvplay");
        control.insertRecord(video);
        VideoDownloadRecord movie = new VideoDownloadRecord();
        movie.setVid("v2");
        movie.setTitle("Film's cut");
        control.insertRecord(movie);

        // The control's own open helper of SearchBox.db (the helpers are shared a file name).
        SQLiteDatabase db = DBControl.DbOpenHelper.getInstance(context, "SearchBox.db", 1, null)
                .getWritableDatabase();
        addEpisode(db, "v1", "e1", 11, "Show 1");
        addEpisode(db, "v1", "e2", 12, "Part 2");
        addEpisode(db, "v2", "e3", 13, null);

        assertEquals("tvplay", control.queryByVid("v1").getCategory());
        assertEquals("e2", control.queryByDownloadId(12).getEpisodeId());
        assertEquals("Show 1", control.getTitle(context, 11));
        assertEquals("Show Part 2", control.getTitle(context, 12));
        assertEquals("Film's cut", control.getTitle(context, 13));
        assertNull(control.getTitle(context, 99));

        Cursor episodes = control.queryEpisodeDownloads(new long[]{11, 13});
        assertEquals(2, episodes.getCount());
        episodes.close();

        control.deleteDownloads(new long[]{11, 13}, new String[]{"v1", "v2"});
        assertNotNull(control.queryByVid("v1"));
        assertNull(control.queryByVid("v2"));
        assertNull(control.queryByEpisodeId("e1"));
        Cursor videos = control.queryDownloads(new String[]{"v1", "v2"});
        assertEquals(1, videos.getCount());
        videos.close();
    }
}
