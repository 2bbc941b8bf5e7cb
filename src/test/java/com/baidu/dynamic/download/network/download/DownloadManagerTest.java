/*
 * Serves a fixed 20000-byte body at /plugin.apk from a JDK HttpServer on a free loopback port, and
 * sends only the tail with status 206 when a Range start arrives. Each test calls download, then
 * compares the written file and the last Range header seen. Paths with no context get the server's
 * default 404.
 */
package com.baidu.dynamic.download.network.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Plugin files download from a server on this machine, going on from a partial file by a range. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    /**
     * Filled in the static block with i*31 cut to a byte, so offsets hold varying values and a
     * misplaced resume shows up as a mismatch; for example, index 9 gives 279, stored as 23.
     */
    private static final byte[] BODY = new byte[20000];

    private HttpServer server;
    private String baseUrl;
    /**
     * Range header of the latest request, or null when none was sent.
     */
    private String lastRange;

    static {
        for (int i = 0; i < BODY.length; i++) {
            BODY[i] = (byte) (i * 31);
        }
    }

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back into baseUrl after start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/plugin.apk", exchange -> {
            lastRange = exchange.getRequestHeaders().getFirst("Range");
            // Removes every non-digit, so "bytes=7000-" becomes 7000, which suits the open-ended
            // range form.
            int from = lastRange == null ? 0 : Integer.parseInt(lastRange.replaceAll("\\D", ""));
            // The declared length is the bytes that remain, for example 20000 - 7000 = 13000 when
            // resuming.
            exchange.sendResponseHeaders(from == 0 ? 200 : 206, BODY.length - from);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(BODY, from, BODY.length - from);
            }
        });
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static class Result extends DownloadTaskListener {
        /**
         * volatile, so the polling loop sees an outcome written on another thread.
         */
        volatile String outcome;

        Result() {
            super(null);
        }

        @Override
        public void onDownloadSuccess(String url, File file, int total, int speed, int error) {
            outcome = "success " + total;
        }

        @Override
        public void onDownloadFailed(String url, String errorMessage) {
            outcome = "failed " + errorMessage;
        }
    }

    private String download(String url, File dest) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Result result = new Result();
        DownloadManager.getInstance(context).startDownload(url, null, dest, result);
        // Polls for up to ten seconds, idling the main looper each round so callbacks posted there
        // can run; on timeout it returns null.
        long end = System.currentTimeMillis() + 10000;
        while (result.outcome == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result.outcome;
    }

    @Test
    public void downloadsTheWholeFile() throws Exception {
        File dest = new File(RuntimeEnvironment.getApplication().getFilesDir(), "whole.apk");
        assertEquals("success " + BODY.length, download(baseUrl + "/plugin.apk", dest));
        assertArrayEquals(BODY, Files.readAllBytes(dest.toPath()));
        assertEquals(null, lastRange);
        assertEquals(DownloadManager.State.SUCCESS,
                DownloadManager.getInstance(RuntimeEnvironment.getApplication()).getState(baseUrl + "/plugin.apk"));
    }

    @Test
    public void goesOnFromAPartialFile() throws Exception {
        File dest = new File(RuntimeEnvironment.getApplication().getFilesDir(), "partial.apk");
        try (FileOutputStream out = new FileOutputStream(dest)) {
            out.write(Arrays.copyOf(BODY, 7000));
        }
        // The query string makes this URL differ from the whole-file one, while the context still
        // matches on the path.
        assertEquals("success " + BODY.length, download(baseUrl + "/plugin.apk?resume", dest));
        assertEquals("bytes=7000-", lastRange);
        assertArrayEquals(BODY, Files.readAllBytes(dest.toPath()));
    }

    @Test
    public void aMissingFileFails() throws Exception {
        File dest = new File(RuntimeEnvironment.getApplication().getFilesDir(), "missing.apk");
        String outcome = download(baseUrl + "/nothing.apk", dest);
        // No context handles /nothing.apk, so the server answers 404.
        assertTrue(outcome, outcome.startsWith("failed http status 404"));
    }
}
