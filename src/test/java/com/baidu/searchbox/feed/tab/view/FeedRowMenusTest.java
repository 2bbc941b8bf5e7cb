package com.baidu.searchbox.feed.tab.view;

import static com.baidu.browser.framework.BdFrameViewTest.assertOnScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.searchbox.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The menus a served feed row opens: its dislike popup, and a tab video row's "more" list. */
@RunWith(RobolectricTestRunner.class)
public class FeedRowMenusTest {
    private final FeedPageViewTest served = new FeedPageViewTest();

    @Before
    public void setUp() throws Exception {
        served.setUp();
    }

    @After
    public void tearDown() throws Exception {
        served.tearDown();
    }

    private ChannelFeedPageView open(String answer) throws Exception {
        served.answer = answer;
        ChannelFeedPageView page = served.open(Robolectric.buildActivity(Activity.class).setup().get());
        FeedPageViewTest.waitFor(() -> page.adapter.getFeedItems().size() >= 2);
        return page;
    }

    private static PopupWindow shown() {
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    private static String text(View root, int id) {
        TextView view = root.findViewById(id);
        assertOnScreen(view);
        return view.getText().toString();
    }

    /** A row without dislike tags shows a title and OK; one with tags shows them, and OK turns from "not interested" to "OK" once one is picked; OK removes the row. */
    @Test
    public void dislikeShowsTheButtonPopupOrTheTagsPopupAndOkRemovesTheRow() throws Exception {
        String tags = "\"feedback\":{\"action_list\":[{\"action_id\":\"dislike\",\"tag_list\":["
                + "{\"id\":\"1\",\"name\":\"Seen it\"},{\"id\":\"2\",\"name\":\"Old\"},{\"id\":\"3\",\"name\":\"Dull\"}]}]},";
        ChannelFeedPageView page = open(FeedPageViewTest.page("d", FeedPageViewTest.ROWS[0])
                .replace("{\"id\":\"dtitleonly0\",", "{\"id\":\"dtitleonly0\"," + tags));
        for (int row = 1; row >= 0; row--) {
            page.recyclerView.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.feed_template_base_delete_id).performClick();
            View popup = shown().getContentView();
            assertTrue(text(popup, R.id.title).length() > 0);
            if (row == 1) {
                assertEquals("Not interested", text(popup, R.id.btn_ok));
            } else {
                assertEquals("Seen it Old Dull", text(popup, R.id.tag_1) + " " + text(popup, R.id.tag_2) + " " + text(popup, R.id.tag_3));
                assertFalse(popup.findViewById(R.id.news_feedback_row3).isShown());
                assertEquals("Not interested", text(popup, R.id.btn_ok));
                popup.findViewById(R.id.tag_2).performClick();
                assertEquals("OK", text(popup, R.id.btn_ok));
            }
            popup.findViewById(R.id.btn_ok).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(row, page.adapter.getFeedItems().size());
        }
    }

    /** A tap on a row's dislike button shows its popup and opens no page for the row. */
    @Test
    public void theDislikeButtonOpensNoPageOfTheRow() throws Exception {
        String cmd = "{\\\"class\\\":\\\"" + Activity.class.getName()
                + "\\\",\\\"intent\\\":\\\"intent:#Intent;end\\\",\\\"mode\\\":\\\"0\\\"}";
        ChannelFeedPageView page = open(FeedPageViewTest.page("c", new String[]{"titleonly", "{\"cmd\":\"" + cmd + "\"}"}));
        page.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.feed_template_base_delete_id).performClick();
        shown();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** A tap on a tab video row's "more" lists the labels after its split, each with its icon and word. */
    @Test
    public void theTabVideoRowsMoreListsItsLabels() throws Exception {
        String data = "{\"image\":\"IMG\",\"video_url\":\"IMG\",\"video_list\":[{\"playUrl\":\"IMG\"}],\"ad_info\":{\"ad_id\":\"1\"},\"author\":\"Ann\",\"author_icon\":\"IMG\",\"labels\":[{\"type\":\"share\",\"title\":\"Share\"},"
                + "{\"type\":\"split\"},{\"type\":\"report\",\"title\":\"Report\"},{\"type\":\"dislike\",\"title\":\"Dislike\"}]}";
        ChannelFeedPageView page = open(FeedPageViewTest.page("t", new String[]{"tabvideo", data}));
        View label = page.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tab_video_label_view);
        View more = label.findViewById(R.id.tab_video_more_image);
        assertOnScreen(more);
        float x = more.getLeft() + more.getWidth() / 2f;
        float y = more.getTop() + more.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        label.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        label.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ListView list = shown().getContentView().findViewById(R.id.dropdown_popup_list);
        assertEquals(2, list.getChildCount());
        for (int i = 0; i < 2; i++) {
            View item = list.getChildAt(i);
            assertOnScreen(item.findViewById(R.id.dropdown_item_icon));
            assertEquals(i == 0 ? "Report" : "Dislike", text(item, R.id.dropdown_item_text));
        }
    }
}
