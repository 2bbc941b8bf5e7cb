/*
 * Shows a finished app download reaching the package installer. The test sets up DownloadActivity
 * and registers an installer component with the shadow package manager. It then downloads a
 * 2048-byte file from a JDK HttpServer on a loopback port and reads the next started intent.
 * startServer first clears the static instances of DownloadClient and SearchBoxDownloadManager,
 * and stopServer stops the server with no delay.
 */
package com.baidu.searchbox.downloads.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.baidu.searchbox.downloads.ext.DownloadClient;
import com.baidu.searchbox.downloads.ext.DownloadInfo;
import com.baidu.searchbox.downloads.ext.DownloadState;
import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.InetSocketAddress;

/**
 * AppCompleteReceiver (registered by DownloadActivity for APP_COMPLETE with a downloadid: uri):
 * a finished app download is handed to the package installer.
 */
@RunWith(RobolectricTestRunner.class)
public class AppCompleteReceiverTest {
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // The download singletons of an earlier test hold its Application.
        ReflectionHelpers.setStaticField(DownloadClient.class, "sInstance", null);
        ReflectionHelpers.setStaticField(SearchBoxDownloadManager.class, "sInstance", null);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/game.apk", exchange -> {
            byte[] body = new byte[2048];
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
    public void finishedAppDownloadOpensTheInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The activity is set up before the download starts so that its receiver is in place when
        // the download completes.
        Robolectric.buildActivity(DownloadActivity.class).setup().get();
        ComponentName installer = new ComponentName("com.android.packageinstaller", "InstallStart");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(installer);
        // The filter matches VIEW intents with file-scheme apk data, so the shadow package manager
        // can resolve the install intent to the registered component.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("file");
        filter.addDataType("application/vnd.android.package-archive");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(installer, filter);
        // Intents started during setup are cleared, so the next started intent is the one caused
        // by the download's completion.
        shadowOf(app).clearNextStartedActivities();

        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/game.apk";
        DownloadClient client = DownloadClient.getInstance(app, app.getPackageName());
        client.download(url, "game.apk", "game", true, true, false, false, null);
        DownloadState state = null;
        // Polls up to 200 times, 50 ms apart, idling the main looper and treating a missing record
        // as a null state, until the download reaches DOWNLOADED.
        for (int i = 0; i < 200 && state != DownloadState.DOWNLOADED; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            DownloadInfo info = client.queryDownloadInfo(url);
            state = info == null ? null : info.getDownloadState();
            Thread.sleep(50);
        }
        assertEquals(DownloadState.DOWNLOADED, state);
        // One more idle lets main-thread work queued by the completion run before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("application/vnd.android.package-archive", next.getType());
        // The intent's data is a uri whose path ends in the file name that was given to
        // download().
        assertTrue(next.getData().getPath().endsWith("game.apk"));
    }
}
