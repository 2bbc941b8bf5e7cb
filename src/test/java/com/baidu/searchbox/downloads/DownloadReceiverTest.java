/*
 * Calls DownloadReceiver's onReceive directly with open and list intents and reads the
 * application's started-activity queue to see which screen each one opens. The open case needs a
 * real finished download first. startServer resets the DownloadClient singleton and starts a JDK
 * HttpServer on a loopback port that serves a 4096-byte body at /maps.apk, and the test polls the
 * client until the download reaches DOWNLOADED. stopServer stops the server with no delay.
 */
package com.baidu.searchbox.downloads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.baidu.searchbox.downloads.ext.DownloadClient;
import com.baidu.searchbox.downloads.ext.DownloadInfo;
import com.baidu.searchbox.downloads.ext.DownloadState;
import com.baidu.searchbox.downloads.ui.DownloadActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;

/**
 * DownloadReceiver, which a download's notification taps reach: the list opens the download
 * screen, a finished app opens the screen that offers its install.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadReceiverTest {
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Clearing the static singleton makes getInstance build a new client bound to this test's
        // application.
        java.lang.reflect.Field instance = DownloadClient.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The body is all zero bytes; only its length and the completed state matter here.
        server.createContext("/maps.apk", exchange -> {
            byte[] body = new byte[4096];
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void openingAFinishedAppDownloadOffersItsInstall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/maps.apk";
        DownloadClient client = DownloadClient.getInstance(app, app.getPackageName());
        Uri download = client.download(url, "maps.apk", "Maps", true, true, false, false, null);
        DownloadInfo info = null;
        // Polls up to 200 times, 50 ms apart, idling the main looper each round, and stops as soon
        // as the info reports DOWNLOADED; the assertion below fails if that never happened.
        for (int i = 0; i < 200 && (info == null || info.getDownloadState() != DownloadState.DOWNLOADED); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            info = client.queryDownloadInfo(url);
            Thread.sleep(50);
        }
        assertEquals(DownloadState.DOWNLOADED, info.getDownloadState());
        shadowOf(Looper.getMainLooper()).idle();
        // Activities started while the download finished are dropped, so the next started intent
        // is the one that onReceive causes.
        shadowOf(app).clearNextStartedActivities();
        long id = ContentUris.parseId(download);

        // The open action names the row as an all_downloads uri with the download's id appended.
        new DownloadReceiver().onReceive(app, new Intent(DownloadReceiver.ACTION_OPEN,
                ContentUris.withAppendedId(Downloads.AllDownloads.CONTENT_URI, id)));

        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        // For a finished .apk the receiver opens AppSuccessActivity and passes the row's mime
        // type, title, id and file name as extras; the file name ends with the name given to
        // download().
        assertEquals("com.baidu.searchbox.downloads.ui.AppSuccessActivity", next.getComponent().getClassName());
        assertEquals("application/vnd.android.package-archive", next.getStringExtra("download_mimetype"));
        assertEquals("Maps", next.getStringExtra("download_columntitle"));
        assertEquals(id, next.getLongExtra("download_id", -1));
        assertEquals(true, next.getStringExtra("download_filename").endsWith("maps.apk"));
    }

    @Test
    public void listOpensTheDownloadScreenAndAnUnknownDownloadOpensNothing() {
        Application app = RuntimeEnvironment.getApplication();
        new DownloadReceiver().onReceive(app, new Intent(DownloadReceiver.ACTION_LIST));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(DownloadActivity.class.getName(), next.getComponent().getClassName());

        // No row with id 4242 was inserted in this test, so opening it must start no activity.
        new DownloadReceiver().onReceive(app, new Intent(DownloadReceiver.ACTION_OPEN,
                ContentUris.withAppendedId(Downloads.AllDownloads.CONTENT_URI, 4242)));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
