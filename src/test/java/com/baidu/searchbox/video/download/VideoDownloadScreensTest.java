/*
 * Starts the download screens under Robolectric and checks their first state. The tab screen opens
 * with nothing downloading. The episode detail screen, pointed at a server it cannot reach, must
 * show its reload view with an empty list, then report itself offline once the active network is
 * removed.
 */
package com.baidu.searchbox.video.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoDownloadScreensTest {

    @Test
    public void downloadTabsOpenOnTheDoneTabWhenNothingIsDownloading() {
        Context app = RuntimeEnvironment.getApplication();
        DownloadVideoTabActivity tabs = Robolectric.buildActivity(DownloadVideoTabActivity.class,
                new Intent(app, DownloadVideoTabActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // There are two tabs, and index 1 is current, which is the done tab because no download is
        // in progress.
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
        // The request finishes off the main thread. The loop polls up to 100 times at 50 ms, about
        // five seconds, and idles the main looper each time so the failure can reach the screen.
        for (int i = 0; i < 100 && detail.mReloadView.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, detail.mReloadView.getVisibility());
        assertTrue(detail.mDataSource.getDataList().isEmpty());

        // The check only turns false after the active network is cleared and the connectivity
        // broadcast is delivered on the idled looper.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(VDownloadDetailActivity.isNetworkConnected(detail));
    }
}
