package com.baidu.searchbox.discovery.novel.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Looper;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.story.DownloadStoryManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class NovelDownloadReceiverTest {

    /** While the shelf tab is shown, a story download the app starts makes it read the shelf again. */
    @Test
    public void novelDownloadBeginReloadsTheShelf() {
        Application app = RuntimeEnvironment.getApplication();
        NovelHomeActivity home = Robolectric.buildActivity(NovelHomeActivity.class,
                new Intent(app, NovelHomeActivity.class)).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        NovelBookShelfTab shelf = home.bookshelfTab;
        assertNotNull(shelf);
        final int[] refreshed = new int[1];
        shelf.adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                refreshed[0]++;
            }
        });

        app.sendBroadcast(new Intent("com.baidu.searchbox.download.COMPLETE"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, refreshed[0]);

        ContentValues book = new ContentValues();
        book.put("gid", 4343L);
        DownloadStoryManager.getInstance(app).startDownload("http://127.0.0.1:1/book.txt", null, "text/plain", book);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(refreshed[0] > 0);
    }
}
