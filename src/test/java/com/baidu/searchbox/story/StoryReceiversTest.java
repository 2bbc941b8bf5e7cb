package com.baidu.searchbox.story;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.SystemClock;

import com.baidu.searchbox.downloads.ext.DownloadClient;
import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;
import com.baidu.searchbox.story.data.CatalogResult;
import com.baidu.searchbox.story.data.StoryDataBase;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StoryReceiversTest {

    /** The reader menu sends its download only when a receiver of this app takes the action. */
    @Test
    public void downloadStoryBroadcastReachesItsReceiver() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("com.baidu.searchbox.action.DOWNLOADSTORY");
        intent.setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryBroadcastReceivers(intent, 0);
        assertEquals(1, found.size());
        assertEquals(DownloadStoryReceiver.class.getName(), found.get(0).activityInfo.name);
    }

    /**
     * A story download started from its catalogue asks for the chapters' bytes, writes them into
     * the book's file and puts the book on the shelf as downloaded, its segment status done (4).
     */
    @Test
    public void downloadedStoryReachesTheShelf() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReflectionHelpers.setStaticField(DownloadClient.class, "sInstance", null);
        ReflectionHelpers.setStaticField(SearchBoxDownloadManager.class, "sInstance", null);
        final byte[] text = "Chapter one.Chapter two.".getBytes("UTF-8");
        final String[] range = new String[1];
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/story", exchange -> {
            range[0] = exchange.getRequestHeaders().getFirst("Range");
            exchange.getResponseHeaders().add("Content-Type", "text/plain; charset=UTF-8");
            exchange.sendResponseHeaders(206, text.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(text);
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/story";
            JSONObject catalog = new JSONObject().put("download_url", url).put("items", new JSONArray()
                    .put(new JSONObject().put("ctsrc", "s").put("title", "One").put("cid", "1")
                            .put("contentOffsetStart", 0).put("contentOffsetEnd", 11))
                    .put(new JSONObject().put("ctsrc", "s").put("title", "Two").put("cid", "2")
                            .put("contentOffsetStart", 12).put("contentOffsetEnd", 23)));
            ContentValues values = new ContentValues();
            values.put("gid", 9001L);
            values.put("key_download_from", 2);
            values.put("key_content_disposition", "attachment; filename=\"Story Book.txt\"");
            DownloadStoryManager.NovelDirectoryRunnable owner =
                    new DownloadStoryManager.NovelDirectoryRunnable(app, values);
            new DirectoryResponseCallback(owner, 9001L, false, -1L, true)
                    .handleResponse(200, null, CatalogResult.fromJson(catalog));

            SearchBoxDownloadManager manager = SearchBoxDownloadManager.getInstance(app);
            StoryDataBase book = null;
            long end = SystemClock.uptimeMillis() + 10000;
            while ((book == null || book.getSegmentStatus() != 4 || book.getStatus() != 200)
                    && SystemClock.uptimeMillis() < end) {
                SystemClock.sleep(50);
                book = manager.queryOfflineNovelByGid(9001);
            }
            assertEquals("bytes=0-23", range[0]);
            assertNotNull(book);
            assertEquals("Story Book", book.getBookName());
            assertEquals(200, book.getStatus());
            assertEquals(4, book.getSegmentStatus());
            // The book is on the shelf once (an earlier test's download may still be there too).
            int shelved = 0;
            for (StoryDataBase shelf : manager.queryAllOfflineNovel()) {
                shelved += shelf.getGid() == 9001 ? 1 : 0;
            }
            assertEquals(1, shelved);
            assertArrayEquals(text, Files.readAllBytes(new File(StoryUtils.getNovelDownloadDir(9001), "9001.txt").toPath()));
        } finally {
            server.stop(0);
        }
    }
}
