/*
 * Starts a real download against a local HTTP server that answers 404. It waits for the download
 * client to report the download failed, then opens DownloadActivity. It checks the failed download
 * shows as the single, laid-out row of the downloading list. Polling pairs main-looper idling with
 * short sleeps, because the download runs off the main thread.
 */
package com.baidu.searchbox.downloads.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.baidu.searchbox.R;
import com.baidu.searchbox.downloads.ext.DownloadClient;
import com.baidu.searchbox.downloads.ext.DownloadInfo;
import com.baidu.searchbox.downloads.ext.DownloadState;
import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.net.InetSocketAddress;

/** The downloads screen. */
@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {

    /** A download that has not finished (here one the server refused) is a row of the downloading list. */
    @Test
    public void anUnfinishedDownloadIsADownloadingRowLaidOutWithItsProgress() throws Exception {
        // Clearing the static sInstance field of both singletons makes getInstance below build
        // fresh objects for this test's application, instead of returning whatever an earlier test
        // left there.
        for (Class<?> singleton : new Class<?>[] {DownloadClient.class, SearchBoxDownloadManager.class}) {
            Field instance = singleton.getDeclaredField("sInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // Port 0 lets the system choose a free port; the real port is read back when the URL is
        // built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/gone.apk", exchange -> {
            // A length of -1 tells the server the 404 response has no body.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/gone.apk";
            SearchBoxDownloadManager.getInstance(app).doDownload(url, null, null, "application/vnd.android.package-archive",
                    null, 0);
            DownloadClient client = DownloadClient.getInstance(app, app.getPackageName());
            // At most 200 rounds of 50 ms, about ten seconds, leaving early once the download is
            // reported failed. If it never fails, the loop just ends and the assertions below
            // decide.
            for (int i = 0; i < 200; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                DownloadInfo info = client.queryDownloadInfo(url);
                if (info != null && info.getDownloadState() == DownloadState.DOWNLOAD_FAILED) {
                    break;
                }
                Thread.sleep(50);
            }

            DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();
            // Advances the main looper by 100 ms so delayed work, such as filling and laying out
            // the list, has run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertEquals(1, activity.downloadingList.getChildCount());
            View row = activity.downloadingList.getChildAt(0);
            // Positive width and height show the row was measured and laid out, not only added to
            // the list.
            assertTrue(row.getWidth() > 0 && row.getHeight() > 0);
            View progress = row.findViewById(R.id.downloading_progressbar);
            assertTrue(progress.getWidth() > 0 && progress.getHeight() > 0);
        } finally {
            server.stop(0);
        }
    }
}
