package com.baidu.searchbox.downloads.ext;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadClientTest {
    private HttpServer server;
    private final byte[] body = new byte[100_000];

    @Before
    public void startServer() throws Exception {
        // The client is a process-wide singleton; each test's application gets its own.
        java.lang.reflect.Field instance = DownloadClient.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) i;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/file.apk", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/missing.apk", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private DownloadState waitForEnd(DownloadClient client, String url) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            DownloadInfo info = client.queryDownloadInfo(url);
            if (info != null && (info.getDownloadState() == DownloadState.DOWNLOADED
                    || info.getDownloadState() == DownloadState.DOWNLOAD_FAILED)) {
                shadowOf(Looper.getMainLooper()).idle();
                return info.getDownloadState();
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void downloadsFromTheServerAndTellsTheObserver_failureKeepsTheHttpStatus() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DownloadClient client = DownloadClient.getInstance(context, context.getPackageName());
        final List<DownloadState> seen = new ArrayList<>();

        Uri uri = client.download(url("/file.apk"), "file.apk", "a file", true, true, false, false, null);
        assertNotNull(uri);
        client.registerObserver(context, uri, new DownloadInfoObserver() {
            @Override
            public void onStateChanged(DownloadInfo info) {
                seen.add(info.getDownloadState());
            }
        });
        assertEquals(DownloadState.DOWNLOADED, waitForEnd(client, url("/file.apk")));
        for (int i = 0; i < 100 && !seen.contains(DownloadState.DOWNLOADED); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        DownloadInfo info = client.queryDownloadInfo(url("/file.apk"));
        assertEquals(body.length, info.getTotalBytes());
        assertEquals(0, info.getStatus());
        assertTrue(seen.contains(DownloadState.DOWNLOADED));
        File file = new File(context.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "file.apk");
        if (!file.exists()) {
            file = new File(new File(context.getFilesDir(), "downloads"), "file.apk");
        }
        assertArrayEquals(body, Files.readAllBytes(file.toPath()));
        assertEquals(body.length, client.getDownloadedSize());

        client.download(url("/missing.apk"), null, null, true, true, false, false, null);
        assertEquals(DownloadState.DOWNLOAD_FAILED, waitForEnd(client, url("/missing.apk")));
        assertEquals(404, client.queryDownloadInfo(url("/missing.apk")).getStatus());

        client.deleteDownload(context, uri);
        assertEquals(null, client.queryDownloadInfo(url("/file.apk")));
        assertTrue(!file.exists());
    }

    @Test
    public void aRangedDownloadResumedAfterAFailureAsksForItsRangeAgain() throws Exception {
        final int[] calls = {0};
        server.createContext("/story.txt", exchange -> {
            calls[0]++;
            if (calls[0] == 1) {
                exchange.sendResponseHeaders(503, -1);
                exchange.close();
                return;
            }
            boolean ranged = "bytes=10-19".equals(exchange.getRequestHeaders().getFirst("Range"));
            byte[] part = ranged ? Arrays.copyOfRange(body, 10, 20) : body;
            exchange.sendResponseHeaders(ranged ? 206 : 200, part.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(part);
            }
        });
        Context context = RuntimeEnvironment.getApplication();
        DownloadClient client = DownloadClient.getInstance(context, context.getPackageName());
        ContentValues extras = new ContentValues();
        extras.put("key_range", "bytes=10-19");

        Uri uri = client.download(url("/story.txt"), "story.txt", "a story", true, true, false, false, extras);
        assertEquals(DownloadState.DOWNLOAD_FAILED, waitForEnd(client, url("/story.txt")));
        client.resumeDownload(uri);
        assertEquals(DownloadState.DOWNLOADED, waitForEnd(client, url("/story.txt")));

        File file = new File(context.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "story.txt");
        if (!file.exists()) {
            file = new File(new File(context.getFilesDir(), "downloads"), "story.txt");
        }
        assertArrayEquals(Arrays.copyOfRange(body, 10, 20), Files.readAllBytes(file.toPath()));
    }
}
