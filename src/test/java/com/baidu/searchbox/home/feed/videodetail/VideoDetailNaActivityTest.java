/*
 * Opens the video detail page from a feed command and checks what it shows without a reachable
 * server, and that a command lacking a video id closes the page. The first test turns a command
 * JSON into an intent with Utility.parseCommand; the second builds an explicit intent with only a
 * feed id.
 */
package com.baidu.searchbox.home.feed.videodetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.ui.NetworkErrorView;
import com.baidu.searchbox.util.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailNaActivityTest {

    /** A feed item's command opens the video page; with no server reachable it shows the fetch error. */
    @Test
    public void feedCommandOpensTheVideoPageWhichShowsTheFetchErrorWithoutAServer() {
        android.app.Application context = RuntimeEnvironment.getApplication();
        new AppContextHolder(context);
        Intent intent = Utility.parseCommand(context, "{\"mode\":\"0\",\"intent\":\"intent:#Intent;"
                + "S.params=%7b%22vid%22%3a%22v1%22%2c%22feedid%22%3a%22f1%22%2c%22pd%22%3a%22feed%22%7d;end\","
                + "\"class\":\"" + VideoDetailNaActivity.class.getName() + "\",\"min_v\":\"0\"}");
        VideoDetailNaActivity activity = Robolectric.buildActivity(VideoDetailNaActivity.class, intent).setup().get();
        // Idling lets the fetch's result be handled on the main thread before the state view is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        FrameLayout state = activity.findViewById(R.id.video_detail_state_view);
        NetworkErrorView error = null;
        // The loop keeps the last NetworkErrorView among the state container's direct children.
        for (int i = 0; i < state.getChildCount(); i++) {
            if (state.getChildAt(i) instanceof NetworkErrorView) {
                error = (NetworkErrorView) state.getChildAt(i);
            }
        }
        assertEquals(View.VISIBLE, error.getVisibility());
        // Both the error view and its container must be visible for the error to be seen.
        assertEquals(View.VISIBLE, state.getVisibility());
    }

    @Test
    public void aCommandWithoutAVideoIdClosesThePage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailNaActivity.class);
        // The params JSON has feedid but no vid; the page is expected to be finishing right after
        // setup.
        intent.putExtra("params", "{\"feedid\":\"f1\"}");
        VideoDetailNaActivity activity = Robolectric.buildActivity(VideoDetailNaActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
    }
}
