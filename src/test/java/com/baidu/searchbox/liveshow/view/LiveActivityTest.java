/*
 * Follows a live-room scheme from the dispatch activity into LiveActivity and waits for its error
 * view to appear. The URI comes from SchemeUtils.buildLiveScheme for room r1. The dispatch
 * activity is only created, and after the main looper is idled, the started intent is looked up
 * first on the application and then on the dispatch activity. LiveActivity is then set up from
 * that intent and polled until its error layout becomes visible.
 */
package com.baidu.searchbox.liveshow.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.schemedispatch.BdBoxSchemeDispatchActivity;
import com.baidu.searchbox.schemedispatch.united.module.SchemeUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {

    @Before
    public void setUp() {
        new AppContextHolder(RuntimeEnvironment.getApplication());
    }

    @Test
    public void liveSchemeOpensTheRoomAndAnUnreachableRoomShowsTheErrorView() throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(SchemeUtils.buildLiveScheme("r1", "test")));
        BdBoxSchemeDispatchActivity dispatch = Robolectric.buildActivity(BdBoxSchemeDispatchActivity.class, view)
                .create().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Robolectric records starts separately for the application and for each activity, and
        // either context may have issued this one.
        if (started == null) {
            started = shadowOf(dispatch).getNextStartedActivity();
        }
        assertNotNull(started);
        assertEquals(LiveActivity.class.getName(), started.getComponent().getClassName());
        // The room id from the scheme is carried as the roomId extra.
        assertEquals("r1", started.getStringExtra("roomId"));

        LiveActivity live = Robolectric.buildActivity(LiveActivity.class, started).setup().get();
        View error = live.findViewById(R.id.liveshow_error_layout);
        // Polls for up to 15 seconds, sleeping 100 ms and idling the looper each round, so results
        // posted from other threads get run. If the view never shows, the final assertion fails.
        long end = System.currentTimeMillis() + 15000;
        while (error.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, error.getVisibility());
    }
}
