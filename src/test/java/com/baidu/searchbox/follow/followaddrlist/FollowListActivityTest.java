/*
 * Builds the follow list activity and checks that its list, top bar and empty view are found by id
 * and that the action bar shows the follow title.
 */
package com.baidu.searchbox.follow.followaddrlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.baidu.searchbox.R;
import com.baidu.searchbox.ui.CommonEmptyView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FollowListActivityTest {

    /** The follow list opens with its list, its header and its empty view for a signed-out user. */
    @Test
    public void followListOpensWithItsListAndEmptyView() {
        FollowListActivity activity = Robolectric.buildActivity(FollowListActivity.class).setup().get();
        // Idling runs anything posted during setup before the views are looked up.
        ShadowLooper.idleMainLooper();
        View content = activity.findViewById(R.id.follow_list);
        assertNotNull(content);
        assertNotNull(activity.findViewById(R.id.top_bar));
        // The cast also checks that the view with id empty is a CommonEmptyView.
        CommonEmptyView empty = (CommonEmptyView) activity.findViewById(R.id.empty);
        assertNotNull(empty);
        assertEquals(activity.getString(R.string.personal_my_follow),
                String.valueOf(activity.getBdActionBar().getTitle()));
    }
}
