/*
 * Serves a small payload from a local HTTP server and starts an app download of it through the
 * download client once the main screen is up. It then waits for the app to start an install view
 * of the finished file. The download singletons are cleared first, and a package installer
 * activity is registered. The server is stopped in the finally block whatever the outcome.
 */
package com.baidu.searchbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.baidu.searchbox.downloads.ext.DownloadClient;
import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class AppDownloadReceiverTest {

    @Test
    public void aFinishedAppDownloadOffersItsInstallFromTheHomeScreen() throws Exception {
        final byte[] apk = "app package bytes".getBytes("UTF-8");
        // Port 0 lets the system pick a free port, read back later from getAddress to build the
        // URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/game.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
        });
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // The download singletons of an earlier test hold its Application.
            ReflectionHelpers.setStaticField(DownloadClient.class, "sInstance", null);
            ReflectionHelpers.setStaticField(SearchBoxDownloadManager.class, "sInstance", null);
            // The installer activity and its filter give a file-scheme APK view intent something
            // to resolve to in the shadow package manager.
            ComponentName installer = new ComponentName("com.android.packageinstaller", "InstallerActivity");
            IntentFilter apkFilter = new IntentFilter(Intent.ACTION_VIEW);
            apkFilter.addCategory(Intent.CATEGORY_DEFAULT);
            apkFilter.addDataScheme("file");
            apkFilter.addDataType("application/vnd.android.package-archive");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(installer);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(installer, apkFilter);

            MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
            // Takes one activity the main screen started on launch off the shared queue, so it is
            // not read as the install.
            shadowOf(activity).getNextStartedActivity();
            DownloadClient.getInstance(app, app.getPackageName())
                    .download("http://127.0.0.1:" + server.getAddress().getPort() + "/game.apk", null, null, true, true, false, false, null);

            // Polls up to 500 rounds of 20 ms, about ten seconds, idling the main looper each
            // round so posted completion work runs, and stops at the first started activity.
            Intent install = null;
            for (int i = 0; i < 500 && install == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
                install = shadowOf(app).getNextStartedActivity();
            }
            assertNotNull(install);
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The file keeps the last path segment of the served URL as its name.
            assertEquals("game.apk", install.getData().getLastPathSegment());
        } finally {
            server.stop(0);
        }
    }
}
