/*
 * Drives the home tab bar view inside a FragmentActivity built by Robolectric. newHost puts the
 * view in the activity and gives it a fragment switcher; the tests then post events on RxBus,
 * select tabs and call the host's lifecycle methods, using idle() so queued main-thread work runs
 * before each check. One test follows the home tab's ViewSwitcher between its two looks; the other
 * seeds a follow item for the signed-in account and follows the follow tab's new-item marker.
 */
package com.baidu.searchbox.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ViewSwitcher;

import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.R;
import com.baidu.searchbox.feed.event.ModeHolder;
import com.baidu.searchbox.follow.followtab.db.FollowItem;
import com.baidu.searchbox.follow.followtab.db.FollowItemManager;
import com.baidu.searchbox.home.fragment.HomeFragmentSwitcher;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTabHostViewTest {

    /**
     * The host is made the activity's content view before the switcher is set, so its tab views
     * are attached when the tests look them up by tag.
     */
    private static HomeTabHostView newHost(FragmentActivity activity) {
        HomeTabHostView host = new HomeTabHostView(activity);
        activity.setContentView(host);
        host.setFragmentContext(new HomeFragmentSwitcher(activity));
        return host;
    }

    /**
     * Runs everything queued on the main looper; the tests call it after RxBus posts and tab
     * changes whose effects are checked next.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeTabShowsTheFeedLookWhileTheFeedIsOpen() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeTabHostView host = newHost(activity);
        ViewSwitcher switcher = (ViewSwitcher) host.getTabViewByTag("Feed")
                .findViewById(R.id.home_tab_view_switcher);
        // Before any mode event the switcher shows child 0, the normal look.
        assertEquals(0, switcher.getDisplayedChild());

        // The test treats ModeHolder(2) as entering the feed and, further down, ModeHolder(1) as
        // returning to the home page.
        RxBus.post(new ModeHolder(2));
        idle();
        assertEquals("entering the feed shows the home tab's second look", 1, switcher.getDisplayedChild());

        host.selectTab("Follow");
        // Selecting another tab resets the switcher at once, with no idle() needed, and selecting
        // "Feed" again brings child 1 back because mode 2 is still in force.
        assertEquals("away from home the normal look comes back", 0, switcher.getDisplayedChild());
        host.selectTab("Feed");
        assertEquals(1, switcher.getDisplayedChild());

        RxBus.post(new ModeHolder(1));
        idle();
        assertEquals("back on the home page", 0, switcher.getDisplayedChild());
        host.onDestroy();
    }

    @Test
    public void followTabMarkerShowsANewFollowTipUntilTheTabIsOpened() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The uid is taken from the account manager's session, so the seeded row belongs to the
        // account the host reads.
        String uid = BoxAccountManagerFactory.getBoxAccountManager(activity).getSession("BoxAccount_uid");
        FollowItem row = new FollowItem();
        row.itemId = "42";
        row.category = 2;
        row.title = "followed";
        // A time one second in the past and tipsType 1 are what make this row count as an unread
        // new-follow tip in the checks below.
        row.time = System.currentTimeMillis() - 1000L;
        row.tipsType = 1;
        new FollowItemManager(activity, uid).insertItems(Collections.singletonList(row));

        HomeTabHostView host = newHost(activity);
        // onResume alone makes the marker visible; no idle() is needed before this check.
        host.onResume();
        View marker = host.getTabViewByTag("Follow").findViewById(R.id.home_tab_item_new);
        assertEquals(View.VISIBLE, marker.getVisibility());

        host.selectTab("Follow");
        idle();
        // Opening the follow tab hides the marker as INVISIBLE, not GONE, once queued work has
        // run.
        assertEquals(View.INVISIBLE, marker.getVisibility());

        host.selectTab("Feed");
        // A pause and resume cycle reads the tip state again, and a tip already seen stays hidden.
        host.onPause();
        host.onResume();
        assertEquals("a read tip does not come back", View.INVISIBLE, marker.getVisibility());
        host.onDestroy();
    }
}
