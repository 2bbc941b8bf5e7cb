package com.baidu.searchbox.home.feed.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.MainActivity;
import com.baidu.searchbox.feed.tab.view.FeedPageViewTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedViewTest {

    static HomeFeedView find(View view) {
        if (view instanceof HomeFeedView) {
            return (HomeFeedView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                HomeFeedView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A frame of the screen, as the display draws it. */
    static void draw(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        if (decor.getWidth() > 0) {
            decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    /** After the first served page the feed flow stays started, so the header's resume work runs. */
    @Test
    public void theFeedFlowStaysStartedAfterTheFirstLoad() throws Exception {
        FeedPageViewTest server = new FeedPageViewTest();
        server.answer = FeedPageViewTest.page("h", FeedPageViewTest.ROWS[0], FeedPageViewTest.ROWS[1]);
        server.setUp();
        // The channel's data manager lives for the process; the home starts from an empty one.
        com.baidu.searchbox.feed.data.TabDataManagerFactory.getManager("1").clearCache();
        com.baidu.searchbox.feed.data.TabDataManagerFactory.getManager("1").resetFeedState();
        try {
            Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            HomeFeedView home = null;
            for (int i = 0; i < 200 && (home == null || !home.feedFlowInited || !home.resumed); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(25);
                home = find(activity.getWindow().getDecorView());
                draw(activity);
            }
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                draw(activity);
            }
            assertTrue(home.feedFlowInited && home.resumed);
        } finally {
            server.tearDown();
        }
    }

    /** Layout passes while the home is scrolled keep the header at the scroll offset. */
    @Test
    public void theHeaderStaysAtTheScrollOffsetOverLayoutPasses() throws Exception {
        FeedPageViewTest server = new FeedPageViewTest();
        server.answer = FeedPageViewTest.page("h", FeedPageViewTest.ROWS[0], FeedPageViewTest.ROWS[1]);
        server.setUp();
        com.baidu.searchbox.feed.data.TabDataManagerFactory.getManager("1").clearCache();
        com.baidu.searchbox.feed.data.TabDataManagerFactory.getManager("1").resetFeedState();
        try {
            Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            HomeFeedView home = null;
            for (int i = 0; i < 200 && (home == null || !home.feedFlowInited); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(25);
                home = find(activity.getWindow().getDecorView());
                draw(activity);
            }
            home.homeScrollView.scrollTo(0, 40);
            int scrollY = home.homeScrollView.getScrollY();
            assertTrue(scrollY > 0);
            for (int i = 0; i < 3; i++) {
                home.requestLayout();
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(-scrollY, home.headerContainer.getTop());
        } finally {
            server.tearDown();
        }
    }
}
