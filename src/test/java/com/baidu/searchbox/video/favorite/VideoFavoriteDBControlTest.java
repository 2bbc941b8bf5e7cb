/*
 * Drives the favorites store through add, query, update, listing and both kinds of delete on one
 * shared control. The batch delete reports completion through a listener, so the test waits on a
 * latch before checking what remains.
 */
package com.baidu.searchbox.video.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.baidu.searchbox.database.DBControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class VideoFavoriteDBControlTest {
    private static VideoFavoriteItem favorite(String id, String title, long updated) {
        VideoFavoriteItem item = new VideoFavoriteItem();
        item.setId(id);
        item.setTitle(title);
        item.setUpdateTimer(updated);
        return item;
    }

    @Test
    public void favoritesAreAddedUpdatedListedNewestFirstAndDeletedTogether() throws Exception {
        VideoFavoriteDBControl control = VideoFavoriteDBControl.getInstance(RuntimeEnvironment.getApplication());
        control.addFavorite(favorite("v1", "One", 1), false);
        control.addFavorite(favorite("v2", "Two", 2), false);
        // The id "it's" holds a single quote, so adding it, deleting it in the batch and querying
        // it also cover ids with a quote.
        control.addFavorite(favorite("it's", "Three", 3), false);
        VideoFavoriteItem two = control.queryFavorite("v2");
        two.setTitle("Two, renamed");
        control.updateFavorite(two);

        assertEquals("Two, renamed", control.queryFavorite("v2").getTitle());
        // Update timers 1, 2 and 3 set the order, so "Three", with the largest timer, is listed
        // first.
        assertEquals("Three", control.getAllFavorites().get(0).getTitle());

        // deleteFavorites signals the end through onFinished rather than by returning, so a latch
        // of one lets the test block up to five seconds until it runs.
        final CountDownLatch done = new CountDownLatch(1);
        control.deleteFavorites(new DBControl.DBFinishListener() {
            @Override
            public void onFinished() {
                done.countDown();
            }
        }, new String[]{"v1", "it's"});
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertNull(control.queryFavorite("it's"));
        // Only v2 is left after v1 and "it's" go, and deleteFavorite then removes it alone.
        assertEquals(1, control.getAllFavorites().size());
        control.deleteFavorite("v2");
        assertTrue(control.getAllFavorites().isEmpty());
    }
}
