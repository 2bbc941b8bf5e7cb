/*
 * Tests the pull-to-refresh list view. The first test starts a refresh twice in a row and checks
 * that the listener is told only once and the header shows REFRESHING; completing the pull-down
 * then returns the header to RESET once the clock moves on, and the header is a RefreshTipLayout.
 * The second test turns on scroll loading with no more data and checks that the footer shows
 * NO_MORE_DATA and sits in the list as one footer view.
 */
package com.baidu.searchbox.ui.pullrefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;

import java.time.Duration;

import com.baidu.searchbox.AppContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshListViewTest {

    @Before
    public void setUp() {
        // Registers the test application with AppContextHolder before any view is built.
        new AppContextHolder(RuntimeEnvironment.getApplication());
    }

    @Test
    public void refreshTellsTheListenerOnceAndCompletingResetsTheHeader() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullToRefreshListView view = new PullToRefreshListView(activity);
        // The view is set as the activity's content so it is attached to a window before
        // refreshing.
        activity.setContentView(view);
        final int[] downs = new int[1];
        view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                downs[0]++;
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
        // The second call comes while the first refresh is under way; the count of 1 below shows
        // it does not reach the listener again.
        view.refreshWithDelay(false, 0, null);
        view.refreshWithDelay(false, 0, null);
        // idleFor moves the main looper's clock ahead one second, so delayed posts from the
        // zero-delay refresh run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, downs[0]);
        assertEquals(ILoadingLayout.State.REFRESHING, view.getHeaderLoadingLayout().getState());

        view.onPullDownRefreshComplete(false, null);
        // Two seconds, so any delayed step of the completion runs before the header's state is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(ILoadingLayout.State.RESET, view.getHeaderLoadingLayout().getState());
        assertTrue(view.getHeaderLoadingLayout() instanceof RefreshTipLayout);
    }

    @Test
    public void scrollLoadFooterSaysWhenThereIsNoMoreData() {
        PullToRefreshListView view = new PullToRefreshListView(RuntimeEnvironment.getApplication());
        view.setScrollLoadEnabled(true);
        view.setHasMoreData(false);
        assertEquals(ILoadingLayout.State.NO_MORE_DATA, view.getFooterLoadingLayout().getState());
        // The list holds exactly one footer view.
        assertEquals(1, view.getRefreshableView().getFooterViewsCount());
    }
}
