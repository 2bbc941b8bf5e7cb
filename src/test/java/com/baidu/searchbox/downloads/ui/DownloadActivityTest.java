package com.baidu.searchbox.downloads.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.android.ext.widget.dialog.BaseDialog;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.net.InetSocketAddress;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

/** The downloads screen. */
@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {

    /** A download that has not finished (here one the server refused) is a row of the downloading list. */
    @Test
    public void anUnfinishedDownloadIsADownloadingRowLaidOutWithItsProgress() throws Exception {
        for (Class<?> singleton : new Class<?>[] {DownloadClient.class, SearchBoxDownloadManager.class}) {
            Field instance = singleton.getDeclaredField("sInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/gone.apk", exchange -> {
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
            for (int i = 0; i < 200; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                DownloadInfo info = client.queryDownloadInfo(url);
                if (info != null && info.getDownloadState() == DownloadState.DOWNLOAD_FAILED) {
                    break;
                }
                Thread.sleep(50);
            }

            DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertEquals(1, activity.downloadingList.getChildCount());
            View row = activity.downloadingList.getChildAt(0);
            assertTrue(row.getWidth() > 0 && row.getHeight() > 0);
            View progress = row.findViewById(R.id.downloading_progressbar);
            assertTrue(progress.getWidth() > 0 && progress.getHeight() > 0);
            // the tab's shadow is a thin line over the list, not a band over the row
            assertTrue(activity.findViewById(R.id.download_shadow).getHeight() < row.getHeight() / 8);
        } finally {
            server.stop(0);
        }
    }

    /**
     * A download served slowly: its row, under the file's name, shows the bytes growing and
     * leaves the downloading list, whose tab no longer counts it, when the download is done.
     */
    @Test
    public void aServedDownloadsRowShowsItsGrowingBytesAndLeavesTheListWhenDone() throws Exception {
        ReflectionHelpers.setStaticField(DownloadClient.class, "sInstance", null);
        ReflectionHelpers.setStaticField(SearchBoxDownloadManager.class, "sInstance", null);
        CountDownLatch screenOpen = new CountDownLatch(1);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/slow.apk", exchange -> {
            exchange.sendResponseHeaders(200, 10 * 60000);
            try (OutputStream out = exchange.getResponseBody()) {
                for (int i = 0; i < 10; i++) {
                    out.write(new byte[60000]);
                    out.flush();
                    screenOpen.await();
                    Thread.sleep(200);
                }
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
        });
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            SearchBoxDownloadManager.getInstance(app).doDownload("http://127.0.0.1:" + server.getAddress().getPort()
                    + "/slow.apk", null, null, "application/vnd.android.package-archive", null, 0);
            DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();
            assertEquals(activity.getString(R.string.downloading) + " (1)", activity.downloadingTabItem.getTitle().toString());
            screenOpen.countDown();
            Set<String> sizes = new HashSet<>();
            for (int i = 0; i < 100 && (sizes.isEmpty() || activity.downloadingList.getChildCount() > 0); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                if (activity.downloadingList.getChildCount() == 0) {
                    continue;
                }
                View row = activity.downloadingList.getChildAt(0);
                TextView title = row.findViewById(R.id.downloading_title);
                TextView size = row.findViewById(R.id.downloading_progress);
                assertEquals("slow.apk", title.getText().toString());
                assertTrue(title.getWidth() > 0 && size.getWidth() > row.getWidth() / 2);
                sizes.add(size.getText().toString());
            }
            assertEquals(0, activity.downloadingList.getChildCount());
            assertTrue(sizes.toString(), sizes.size() >= 2);
            // The tab's count follows the list once the finished row's change reaches it.
            for (int i = 0; i < 40 && !activity.getString(R.string.downloading).contentEquals(activity.downloadingTabItem.getTitle()); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            assertEquals(activity.getString(R.string.downloading), activity.downloadingTabItem.getTitle().toString());
            // Done, it is a row of the apps page, and a tap opens its file.
            DownloadedCategorySecActivity apps = Robolectric.buildActivity(DownloadedCategorySecActivity.class,
                    new Intent(app, DownloadedCategorySecActivity.class).putExtra("category_type", 3L)).setup().get();
            ListView list = apps.findViewById(R.id.downloaded_category_listview);
            View page = apps.getWindow().getDecorView();
            for (int i = 0; i < 40 && list.getChildCount() == 0; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                page.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
                page.layout(0, 0, 480, 800);
            }
            list.getChildAt(list.getHeaderViewsCount()).performClick();
            Intent open = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            assertTrue(open.getDataString(), open.getDataString().endsWith("slow.apk"));
            // A long press picks it; the delete bar's button asks, and yes removes it.
            list.getChildAt(list.getHeaderViewsCount()).performLongClick();
            assertTrue(apps.deleteView.isShown() && apps.deleteView.isEnabled());
            apps.deleteView.performClick();
            ((BaseDialog) ShadowDialog.getLatestDialog()).getBuilder().mPositiveButton.performClick();
            for (int i = 0; i < 40 && !SearchBoxDownloadManager.getInstance(app).queryByCategory(3).isEmpty(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            assertTrue(SearchBoxDownloadManager.getInstance(app).queryByCategory(3).isEmpty());
        } finally {
            screenOpen.countDown();
            server.stop(0);
        }
    }
}
