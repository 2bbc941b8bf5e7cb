/*
 * Exercises the download content provider end to end against a minimal HTTP server that runs on
 * its own thread on a loopback port. A row inserted through Downloads.CONTENT_URI is fetched by
 * the download machinery, and waitForEnd polls that row until its status counts as completed.
 * setUp resets the DownloadClient singleton, fills the body with a fixed pattern and starts the
 * server; tearDown closes the socket, which ends the accept loop, and joins the thread. The tests
 * then check the stored file, the complete broadcast, the query view built by DownloadQueryManager
 * and removal of the row.
 */
package com.baidu.searchbox.downloads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import com.baidu.searchbox.downloads.ext.DownloadClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadProviderTest {
    private ServerSocket server;
    private Thread serverThread;
    /**
     * Response for /app.apk, filled with a pattern in setUp so that a truncated or shifted file
     * fails the array comparison.
     */
    private final byte[] body = new byte[50_000];

    @Before
    public void setUp() throws Exception {
        // The client is a process-wide singleton; each test's application gets its own.
        Field instance = DownloadClient.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        for (int i = 0; i < body.length; i++) {
            // Each byte is the low eight bits of i*7, so neighbouring bytes differ: i = 37 gives
            // 259, which is stored as 3.
            body[i] = (byte) (i * 7);
        }
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        serverThread = new Thread(() -> {
            // Serves one connection per iteration. Once tearDown closes the socket, accept throws,
            // the catch swallows the exception and isClosed ends the loop.
            while (!server.isClosed()) {
                try (Socket socket = server.accept()) {
                    InputStream in = socket.getInputStream();
                    StringBuilder request = new StringBuilder();
                    int c;
                    // Reads one byte at a time until the blank line that ends the headers or the
                    // end of the stream; any request body is never read.
                    while (request.indexOf("\r\n\r\n") < 0 && (c = in.read()) != -1) {
                        request.append((char) c);
                    }
                    OutputStream out = socket.getOutputStream();
                    // Only a GET for /app.apk gets the body. Every other request, /missing.apk
                    // included, gets an empty 404, and the failure test expects that code as the
                    // row's status.
                    if (request.toString().startsWith("GET /app.apk ")) {
                        out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + body.length
                                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                        out.write(body);
                    } else {
                        out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n"
                                .getBytes(StandardCharsets.US_ASCII));
                    }
                    out.flush();
                } catch (Exception e) {
                    // closed
                }
            }
        });
        serverThread.start();
    }

    @After
    public void tearDown() throws Exception {
        server.close();
        serverThread.join(2000);
    }

    /**
     * Polls at most 200 times with a 50 ms sleep, about ten seconds in all, idling the main looper
     * each round so main-thread callbacks of the download run. Once the status counts as
     * completed, it returns the row's cursor still open and positioned on the row, and the caller
     * must close it. The cursor of an unfinished row is closed before the next round.
     */
    private Cursor waitForEnd(Context context, Uri uri) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Cursor c = context.getContentResolver().query(uri, null, null, null, null);
            if (c.moveToFirst() && Downloads.isStatusCompleted(c.getInt(c.getColumnIndex("status")))) {
                return c;
            }
            c.close();
            Thread.sleep(50);
        }
        throw new AssertionError("download did not end");
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getLocalPort() + path;
    }

    @Test
    public void insertedDownloadCompletesIsReadThroughTheProviderAndBroadcastsComplete() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ContentValues values = new ContentValues();
        values.put("uri", url("/app.apk"));
        values.put("title", "app");
        // Only the uri and title are given; the returned uri carries the new row's id, which later
        // steps parse out.
        Uri uri = context.getContentResolver().insert(Downloads.CONTENT_URI, values);
        assertNotNull(uri);

        try (Cursor c = waitForEnd(context, uri)) {
            int status = c.getInt(c.getColumnIndex("status"));
            assertTrue(Downloads.isStatusSuccess(status));
            // The _data column holds the path of the written file, which is compared byte for byte
            // with what the server sent.
            assertArrayEquals(body, Files.readAllBytes(Paths.get(c.getString(c.getColumnIndex("_data")))));
        }
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent complete = null;
        // If several complete broadcasts were recorded, the loop keeps the last one, and that is
        // the one checked.
        for (Intent intent : sent) {
            if ("com.baidu.searchbox.download.COMPLETE".equals(intent.getAction())) {
                complete = intent;
            }
        }
        assertNotNull(complete);
        // The app's filters name the action only: the download goes as its id.
        assertEquals(ContentUris.parseId(uri), complete.getLongExtra("downloadid_key", -1));

        // the screens' query: download-manager status and byte columns, completed rows left out of
        // the running list
        DownloadQueryManager manager = new DownloadQueryManager(context.getContentResolver(), context.getPackageName());
        // 8 and 16 are the STATUS_SUCCESSFUL and STATUS_FAILED values of
        // android.app.DownloadManager, whose column names bytes_so_far, total_size and reason this
        // query also uses.
        try (Cursor c = manager.query(new DownloadQueryManager.DownloadQuery().setStatus(8))) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals(body.length, c.getLong(c.getColumnIndexOrThrow("bytes_so_far")));
            assertEquals(body.length, c.getLong(c.getColumnIndexOrThrow("total_size")));
        }
        try (Cursor c = manager.query(new DownloadQueryManager.DownloadQuery().setRunningOnly(true))) {
            assertEquals(0, c.getCount());
        }

        // all_downloads/<id> is the same row; deleting it removes the row and the file
        Uri all = Uri.withAppendedPath(Downloads.AllDownloads.CONTENT_URI, uri.getLastPathSegment());
        assertEquals(1, context.getContentResolver().delete(all, null, null));
        try (Cursor c = context.getContentResolver().query(uri, null, null, null, null)) {
            assertEquals(0, c.getCount());
        }
    }

    @Test
    public void failedDownloadEndsWithAnErrorStatus() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ContentValues values = new ContentValues();
        values.put("uri", url("/missing.apk"));
        // No title is given, and the path is one the server answers with 404.
        Uri uri = context.getContentResolver().insert(Downloads.CONTENT_URI, values);
        try (Cursor c = waitForEnd(context, uri)) {
            int status = c.getInt(c.getColumnIndex("status"));
            assertTrue(Downloads.isStatusError(status));
            // The provider stores the HTTP response code itself as the row's error status.
            assertEquals(404, status);
        }
        DownloadQueryManager manager = new DownloadQueryManager(context.getContentResolver(), context.getPackageName());
        try (Cursor c = manager.query(new DownloadQueryManager.DownloadQuery().setRunningOnly(true))) {
            c.moveToFirst();
            // Unlike the completed row, the failed row is still listed when running-only is set,
            // with status 16 and the HTTP code as its reason; 404 is not a retryable reason.
            assertEquals(16, c.getInt(c.getColumnIndexOrThrow("status")));
            int reason = c.getInt(c.getColumnIndexOrThrow("reason"));
            assertEquals(404, reason);
            assertTrue(!DownloadQueryManager.isRetryableError(reason));
        }
        // remove returns the number of rows deleted, here the single failed row.
        assertEquals(1, manager.remove(ContentUris.parseId(uri)));
    }
}
