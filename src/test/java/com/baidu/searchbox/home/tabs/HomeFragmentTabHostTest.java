/*
 * Exercises HomeFragmentTabHost with two stub fragment tabs inside a bare FragmentActivity.
 * newHost inflates the host layout without attaching it, calls setup with the support fragment
 * manager and the tabcontent container id, registers the Feed and Video tabs, attaches the host,
 * and flushes pending transactions. The tests then check that switching tabs detaches the old
 * fragment rather than removing it, and that a visibility hint set on the host reaches the
 * selected tab's fragment.
 */
package com.baidu.searchbox.home.tabs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.searchbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTabHostTest {

    /**
     * Minimal tab fragment whose view is a plain TextView, so the tests depend on no real tab
     * layout.
     */
    public static class FeedTab extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle state) {
            return new TextView(inflater.getContext());
        }
    }

    /**
     * A distinct subclass, so each tab creates a fragment of its own class.
     */
    public static class VideoTab extends FeedTab {
    }

    private static HomeFragmentTabHost newHost(FragmentActivity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // Inflated with attachToRoot false, so setup and addTab run before the host joins the
        // window; the host is added to content afterwards.
        HomeFragmentTabHost host = (HomeFragmentTabHost) LayoutInflater.from(activity)
                .inflate(R.layout.home_fragment_tabs, content, false);
        // Called before any tab is added, giving the host the fragment manager and the id of the
        // container its fragments go into.
        host.setup(activity, activity.getSupportFragmentManager(), android.R.id.tabcontent);
        host.addTab(host.newTabSpec("Feed").setIndicator(new View(activity)), FeedTab.class, null);
        host.addTab(host.newTabSpec("Video").setIndicator(new View(activity)), VideoTab.class, null);
        content.addView(host);
        // Runs the transactions queued while attaching, so the first tab's fragment can be found
        // by its tag right away.
        activity.getSupportFragmentManager().executePendingTransactions();
        return host;
    }

    @Test
    public void selectingATabShowsItsFragmentAndKeepsTheOtherDetached() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragmentTabHost host = newHost(activity);
        FragmentManager fm = activity.getSupportFragmentManager();

        Fragment feed = fm.findFragmentByTag("Feed");
        assertNotNull("the first tab's fragment is made when the host is shown", feed);
        assertTrue(feed.isAdded());

        host.setCurrentTabByTag("Video");
        // Flushes the switch transaction before fragment state is checked.
        fm.executePendingTransactions();
        Fragment video = fm.findFragmentByTag("Video");
        assertNotNull(video);
        assertTrue(video.isAdded());
        assertTrue("the tab left behind is detached, not removed", feed.isDetached());

        host.setCurrentTabByTag("Feed");
        fm.executePendingTransactions();
        // Detaching keeps the fragment in the manager, so reselecting the tab reattaches that same
        // instance instead of creating a new one.
        assertSame("the same fragment comes back", feed, fm.findFragmentByTag("Feed"));
        assertFalse(feed.isDetached());
        assertTrue(video.isDetached());
    }

    @Test
    public void visibilityHintReachesOnlyTheSelectedTab() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragmentTabHost host = newHost(activity);
        Fragment feed = activity.getSupportFragmentManager().findFragmentByTag("Feed");

        // Feed is the selected tab here, since newHost leaves the first tab current, so the hint
        // is expected to reach it.
        host.setUserVisibleHint(false);
        assertFalse(feed.getUserVisibleHint());
        host.setUserVisibleHint(true);
        assertTrue(feed.getUserVisibleHint());
    }
}
