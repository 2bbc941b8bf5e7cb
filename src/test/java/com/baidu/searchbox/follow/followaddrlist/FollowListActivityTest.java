package com.baidu.searchbox.follow.followaddrlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.follow.followaddrlist.db.DbControl;
import com.baidu.searchbox.follow.followaddrlist.db.FollowAddrItem;
import com.baidu.searchbox.ui.stickylistheader.StickyListHeadersListView;
import com.baidu.searchbox.ui.CommonEmptyView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FollowListActivityTest {

    /** The follow list opens with its list, its header and its empty view for a signed-out user. */
    @Test
    public void followListOpensWithItsListAndEmptyView() {
        FollowListActivity activity = Robolectric.buildActivity(FollowListActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        View content = activity.findViewById(R.id.follow_list);
        assertNotNull(content);
        assertNotNull(activity.findViewById(R.id.top_bar));
        CommonEmptyView empty = (CommonEmptyView) activity.findViewById(R.id.empty);
        assertNotNull(empty);
        assertEquals(activity.getString(R.string.personal_my_follow),
                String.valueOf(activity.getBdActionBar().getTitle()));
    }

    /** A stored follow shows as a row of the list under its index letter, filling the screen's width. */
    @Test
    public void storedFollowShowsAsARowUnderItsLetter() throws Exception {
        DbControl db = DbControl.getInstance(RuntimeEnvironment.getApplication());
        FollowAddrItem item = new FollowAddrItem();
        item.setId("f1");
        item.setUk("uk1");
        item.setTitle("Amy");
        assertTrue(db.saveItem(item));
        try {
            FollowListActivity activity = Robolectric.buildActivity(FollowListActivity.class).setup().get();
            StickyListHeadersListView list = (StickyListHeadersListView) activity.findViewById(R.id.follow_list);
            TextView name = null;
            for (int i = 0; i < 100 && name == null; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
                name = find(list, "Amy");
            }
            assertNotNull(name);
            assertTrue(name.isShown() && name.getWidth() > 0 && name.getHeight() > 0);
            assertNotNull(find(list, "A"));
            assertEquals(list.getRootView().getWidth(), list.getWidth());
        } finally {
            db.deleteItem(item);
        }
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
