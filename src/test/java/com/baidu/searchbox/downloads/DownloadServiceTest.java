package com.baidu.searchbox.downloads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import com.baidu.searchbox.MainActivity;
import com.baidu.searchbox.R;
import com.baidu.searchbox.config.DefaultPrefs;
import com.baidu.searchbox.database.SearchBoxDownloadControl;
import com.baidu.searchbox.downloads.ext.DownloadClient;
import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        ReflectionHelpers.setStaticField(DownloadClient.class, "sInstance", null);
        ReflectionHelpers.setStaticField(SearchBoxDownloadManager.class, "sInstance", null);
        ReflectionHelpers.setStaticField(SearchBoxDownloadControl.class, "sInstance", null);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // 300 kB sent in 30 steps over about 3 s, so the client reports its progress several times
        server.createContext("/slow.bin", exchange -> {
            exchange.sendResponseHeaders(200, 300_000);
            try (OutputStream out = exchange.getResponseBody()) {
                for (int i = 0; i < 30; i++) {
                    out.write(new byte[10_000]);
                    out.flush();
                    Thread.sleep(100);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        server.createContext("/missing.bin", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private static Cursor row(Context context, long id) {
        Cursor c = context.getContentResolver().query(ContentUris.withAppendedId(Downloads.CONTENT_URI, id), null, null, null, null);
        c.moveToFirst();
        return c;
    }

    @Test
    public void servedDownloadsAreNotifiedScannedAndFailedAndTheHomeRestartsTheNotifications() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // page downloads, started as the browser starts them; the client starts the service
        SearchBoxDownloadManager.getInstance(app).doDownload(url("/slow.bin"), "", null, "application/octet-stream", null, 0);
        SearchBoxDownloadManager.getInstance(app).doDownload(url("/missing.bin"), "", null, "application/octet-stream", null, 0);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
        DownloadService service = Robolectric.buildService(DownloadService.class, started).create().startCommand(0, 1).get();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        DownloadClient client = DownloadClient.getInstance(app, app.getPackageName());
        long slow = ContentUris.parseId(client.queryDownloadInfo(url("/slow.bin")).getUri());
        long missing = ContentUris.parseId(client.queryDownloadInfo(url("/missing.bin")).getUri());
        List<Integer> progress = new ArrayList<>();
        Notification last = null;
        boolean scanned = false;
        for (int i = 0; i < 200 && !scanned; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            last = shadowOf(manager).getNotification((int) slow);
            if (last != null && (last.flags & Notification.FLAG_ONGOING_EVENT) != 0) {
                assertEquals("slow.bin", last.extras.getString(Notification.EXTRA_TITLE));
                int bytes = last.extras.getInt(Notification.EXTRA_PROGRESS);
                if (progress.isEmpty() || progress.get(progress.size() - 1) != bytes) {
                    progress.add(bytes);
                }
            }
            try (Cursor c = row(app, slow)) {
                scanned = c.getInt(c.getColumnIndexOrThrow("scanned")) == 1;
            }
        }
        assertTrue("progress " + progress, progress.size() >= 3);
        for (int i = 1; i < progress.size(); i++) {
            assertTrue("progress " + progress, progress.get(i) > progress.get(i - 1));
        }
        // the finished file: completed notification, row marked scanned
        assertTrue(scanned);
        assertNotNull(last);
        assertEquals("slow.bin", last.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(app.getString(R.string.notification_download_complete), last.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(0, last.flags & Notification.FLAG_ONGOING_EVENT);

        // the 404: through the failure path, shown as failed
        Notification failed = shadowOf(manager).getNotification((int) missing);
        assertEquals(app.getString(R.string.notification_download_failed), failed.extras.getString(Notification.EXTRA_TEXT));
        boolean handled = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DownloadManager")) {
            handled |= item.msg.equals("download " + missing + " failed");
        }
        assertTrue(handled);

        // the home's restart of download notifications reaches the service's receiver
        service.sendBroadcast(new Intent("com.baidu.searchbox.download.STOP_NOTIFICATION").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.mNotificationsStopped);
        ReflectionHelpers.setStaticField(DefaultPrefs.class, "sInstance", null);
        Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(service.mNotificationsStopped);
    }
}
