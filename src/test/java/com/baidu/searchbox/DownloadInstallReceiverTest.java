/*
 * Serves a small payload from a local HTTP server and starts an update download of it, passing the
 * payload's MD5. It waits for the app to start an APK view of the finished file named
 * searchbox.apk. The download and update singletons are reset first, and the server is stopped in
 * the finally block.
 */
package com.baidu.searchbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.baidu.searchbox.downloads.ext.DownloadClient;
import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;
import com.baidu.searchbox.update.UpdateDownloadManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.security.MessageDigest;

@RunWith(RobolectricTestRunner.class)
public class DownloadInstallReceiverTest {

    @Test
    public void aFinishedUpdateDownloadIsHandedToTheInstaller() throws Exception {
        final byte[] apk = "update package bytes".getBytes("UTF-8");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/searchbox.apk", exchange -> {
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
            // The update manager also keeps a static instance, cleared with the other two so
            // getInstance starts from this run's Application.
            ReflectionHelpers.setStaticField(UpdateDownloadManager.class, "sInstance", null);
            // The digest becomes 32 lowercase hex digits with leading zeros kept, since signum 1
            // makes BigInteger read the 16 bytes as a positive number.
            String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(apk)));
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/searchbox.apk";
            UpdateDownloadManager.getInstance(app).startDownload(url, null, null, md5);

            // Up to 500 rounds of 20 ms, about ten seconds, each idling the main looper, wait for
            // the first started activity.
            Intent install = null;
            for (int i = 0; i < 500 && install == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
                install = shadowOf(app).getNextStartedActivity();
            }
            assertNotNull(install);
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals("searchbox.apk", install.getData().getLastPathSegment());
        } finally {
            server.stop(0);
        }
    }
}
