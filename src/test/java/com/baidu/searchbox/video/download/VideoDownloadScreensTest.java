package com.baidu.searchbox.video.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.util.LongSparseArray;
import android.view.View;

import com.baidu.searchbox.video.VideoLocalPlayActivity;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class VideoDownloadScreensTest {

    @Test
    public void downloadTabsOpenOnTheDoneTabWhenNothingIsDownloading() {
        Context app = RuntimeEnvironment.getApplication();
        DownloadVideoTabActivity tabs = Robolectric.buildActivity(DownloadVideoTabActivity.class,
                new Intent(app, DownloadVideoTabActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, tabs.tabHost.getTabCount());
        assertEquals(1, tabs.tabHost.getCurrentItem());
    }

    @Test
    public void episodeListOffersReloadWhenTheServerIsUnreachableAndStopsPagingOffline() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, VDownloadDetailActivity.class)
                .setData(Uri.parse("http://127.0.0.1:1/video/detail?vid=v1"));
        VDownloadDetailActivity detail = Robolectric.buildActivity(VDownloadDetailActivity.class, intent)
                .setup().get();
        for (int i = 0; i < 100 && detail.mReloadView.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, detail.mReloadView.getVisibility());
        assertTrue(detail.mDataSource.getDataList().isEmpty());

        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(VDownloadDetailActivity.isNetworkConnected(detail));
    }

    /** Playing a downloaded film opens the player and keeps the film in the downloaded list. */
    @Test
    public void aDownloadedFilmStaysDownloadedAfterItIsPlayed() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File film = new File(app.getFilesDir(), "film.mp4");
        try (FileOutputStream out = new FileOutputStream(film)) {
            out.write(new byte[16]);
        }
        // Each run gets its own video id: the download store outlives a test.
        String vid = "played-" + System.nanoTime();
        VideoDownloadRecord video = new VideoDownloadRecord();
        video.setVid(vid);
        video.setTitle("Film");
        video.setCategory("movie");
        VideoDownloadDBControl.getInstance(app).insertRecord(video);

        DownloadedVideoActivity videos = Robolectric.buildActivity(DownloadedVideoActivity.class,
                new Intent(app, DownloadedVideoActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The film as DownloadSorter loads it: one finished download of the video.
        DownloadItem.FileInfo file = new DownloadItem.FileInfo();
        file.downloadId = 41;
        file.localUri = Uri.fromFile(film).toString();
        DownloadItem item = new DownloadItem();
        item.videoId = vid;
        item.title = "Film";
        item.category = "movie";
        item.downloadIds.add(41L);
        item.entries = new LongSparseArray<DownloadItem.FileInfo>();
        item.entries.put(41, file);
        DownloadRecord record = new DownloadRecord();
        record.item = item;
        videos.onDataLoaded(null, Collections.singletonList(record));

        View row = videos.adapter.getView(0, null, videos.mListView);
        videos.mListView.performItemClick(row, videos.mListView.getHeaderViewsCount(), 0);
        Intent play = shadowOf(videos).getNextStartedActivity();
        assertEquals(VideoLocalPlayActivity.class.getName(), play.getComponent().getClassName());
        assertNotNull(VideoDownloadDBControl.getInstance(app).queryByVid(vid));
    }
}
