package com.baidu.searchbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoFavoriteListActivityTest {

    @Test
    public void withNoFavouritesTheListShowsItsEmptyView() {
        VideoFavoriteListActivity activity = Robolectric.buildActivity(VideoFavoriteListActivity.class).setup().get();
        assertEquals(activity.getString(R.string.video_collection), activity.getBdActionBar().getTitle());
        ListView list = activity.findViewById(R.id.video_favorite_listview);
        assertEquals(0, list.getAdapter().getCount());
        assertNotNull(list.getEmptyView());
        assertEquals(activity.findViewById(R.id.empty), list.getEmptyView());
    }
}
