/*
 * Tests the favourites list screen on an empty store and on a store holding two items. Each test
 * first clears the VideoFavoriteDBControl singleton by reflection so getInstance builds a fresh
 * one. The second test adds its items through that instance before the activity opens, waits until
 * the list's adapter has them, and removes them in a finally block.
 */
package com.baidu.searchbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.searchbox.video.favorite.VideoFavoriteDBControl;
import com.baidu.searchbox.video.favorite.VideoFavoriteItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class VideoFavoriteListActivityTest {

    @Test
    public void withNoFavouritesTheListShowsItsEmptyView() {
        ReflectionHelpers.setStaticField(VideoFavoriteDBControl.class, "sInstance", null);
        VideoFavoriteListActivity activity = Robolectric.buildActivity(VideoFavoriteListActivity.class).setup().get();
        assertEquals(activity.getString(R.string.video_collection), activity.getBdActionBar().getTitle());
        ListView list = activity.findViewById(R.id.video_favorite_listview);
        // With nothing stored the adapter is empty, and the list's empty view must be the view
        // with id empty from the activity's layout.
        assertEquals(0, list.getAdapter().getCount());
        assertNotNull(list.getEmptyView());
        assertEquals(activity.findViewById(R.id.empty), list.getEmptyView());
    }

    /** Stored favourites show as rows, each laid out with its title. */
    @Test
    public void favouritesShowAsRows() throws Exception {
        ReflectionHelpers.setStaticField(VideoFavoriteDBControl.class, "sInstance", null);
        VideoFavoriteDBControl favorites = VideoFavoriteDBControl.getInstance(RuntimeEnvironment.getApplication());
        for (int i = 1; i <= 2; i++) {
            VideoFavoriteItem item = new VideoFavoriteItem();
            item.setId("v" + i);
            item.setTitle("Film " + i);
            item.setUpdateTimer(i);
            favorites.addFavorite(item, false);
        }
        try {
            VideoFavoriteListActivity activity = Robolectric.buildActivity(VideoFavoriteListActivity.class).setup().get();
            ListView list = activity.findViewById(R.id.video_favorite_listview);
            // The rows do not arrive during setup: up to 100 rounds of a 20 ms sleep and a
            // main-looper idle, about two seconds, wait for both before the count is asserted.
            for (int i = 0; i < 100 && list.getAdapter().getCount() < 2; i++) {
                Thread.sleep(20);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(2, list.getAdapter().getCount());
            // A null convertView makes the adapter inflate a new row, which has no size until it
            // is measured at the list's exact width with unspecified height and laid out.
            View row = list.getAdapter().getView(0, null, list);
            row.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
            String title = ((TextView) row.findViewById(R.id.video_favorite_title)).getText().toString();
            // Which of the two items lands in row 0 is not fixed; the title only has to be one of
            // them, and it doubles as the failure message.
            assertTrue(title, title.startsWith("Film "));
            assertTrue(row.getHeight() > 0 && row.findViewById(R.id.video_favorite_title).getWidth() > 0);
        } finally {
            favorites.deleteFavorite("v1");
            favorites.deleteFavorite("v2");
            // Clearing the singleton again keeps this instance, and what it holds, from reaching
            // later tests.
            ReflectionHelpers.setStaticField(VideoFavoriteDBControl.class, "sInstance", null);
        }
    }
}
