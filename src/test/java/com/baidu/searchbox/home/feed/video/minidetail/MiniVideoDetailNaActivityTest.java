package com.baidu.searchbox.home.feed.video.minidetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.home.feed.video.mini.FeedTabUtils;
import com.baidu.searchbox.util.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MiniVideoDetailNaActivityTest {

    /** A mini video's command opens the full-screen pager; params that do not parse close it. */
    @Test
    public void commandOpensThePagerOnTheVideoAndBadParamsClose() {
        android.app.Application context = RuntimeEnvironment.getApplication();
        new AppContextHolder(context);
        // Without a list or video info there is no page yet; the pager is bound and the screen stays.
        String params = "{\"vid\":\"v1\",\"tab\":\"minivideo\"}";
        Intent intent = Utility.parseCommand(context, "{\"mode\":\"0\",\"intent\":\"intent:#Intent;"
                + "S.params=" + Uri.encode(params) + ";end\","
                + "\"class\":\"" + MiniVideoDetailNaActivity.class.getName() + "\",\"min_v\":\"0\"}");
        MiniVideoDetailNaActivity activity = Robolectric.buildActivity(MiniVideoDetailNaActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertNotNull(pager.getAdapter());
        assertEquals(0, pager.getAdapter().getCount());

        Intent bad = new Intent(context, MiniVideoDetailNaActivity.class).putExtra("params", "not json");
        assertTrue(Robolectric.buildActivity(MiniVideoDetailNaActivity.class, bad).setup().get().isFinishing());
    }

    /** A reused screen given params that do not parse closes, and pausing it on the way out must not crash. */
    @Test
    public void badParamsInANewIntentCloseTheScreenWithoutACrashOnPause() {
        android.app.Application context = RuntimeEnvironment.getApplication();
        new AppContextHolder(context);
        Intent intent = new Intent(context, MiniVideoDetailNaActivity.class).putExtra("params", "{\"vid\":\"v1\",\"tab\":\"minivideo\"}");
        ActivityController<MiniVideoDetailNaActivity> controller = Robolectric.buildActivity(MiniVideoDetailNaActivity.class, intent).setup();
        controller.newIntent(new Intent(context, MiniVideoDetailNaActivity.class).putExtra("params", "not json"));
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
    }

    /** Opened from a tab whose list is still empty, the screen stays open on an empty pager. */
    @Test
    public void pagingFromATabWithAnEmptyListOpensAnEmptyPager() {
        android.app.Application context = RuntimeEnvironment.getApplication();
        new AppContextHolder(context);
        Intent intent = new Intent(context, MiniVideoDetailNaActivity.class).putExtra("params", "{\"vid\":\"v1\",\"tab\":\"minivideo_empty\",\"needMore\":\"1\"}");
        MiniVideoDetailNaActivity activity = Robolectric.buildActivity(MiniVideoDetailNaActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter().getCount());
    }

    /** The mini video tab's rows are kept in the mini video table, apart from the video tab's. */
    @Test
    public void theMiniVideoTabCachesInTheMiniVideoTable() {
        new AppContextHolder(RuntimeEnvironment.getApplication());
        assertEquals("mini_videolist", FeedTabUtils.getVideoChannel(1).getTableName());
    }

    /** A detail reply with no entry for the current channel parses to a response without data. */
    @Test
    public void aDetailReplyWithoutTheChannelsEntryHasNoData() {
        MiniDetailResponse response = MiniDetailResponse.parse("{\"errno\":\"0\",\"data\":{}}");
        assertEquals("0", response.errorNo);
        assertNull(response.data);
    }
}
