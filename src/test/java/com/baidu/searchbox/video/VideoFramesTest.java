/*
 * Checks the video screens that are reached by a command or through VideoFrameLoadUrlHelper. The
 * album shortcut reads a mode 2 command from its extras, starts the short-video detail page with
 * the command's url and finishes itself, and the detail page then lays out its browser view and
 * tool bar with a size. The helper's search and third-party frame types each start their own
 * activity, and the test creates each one to check that it stays open.
 */
package com.baidu.searchbox.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.baidu.searchbox.home.feed.ShortVideoDetailActivity;
import com.baidu.searchbox.video.album.VideoAlbumShortCutsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The video frames VideoFrameLoadUrlHelper opens, and the album shortcut that leads to them. */
@RunWith(RobolectricTestRunner.class)
public class VideoFramesTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Clearing the queue first means getNextStartedActivity returns only the launches made by
        // this test.
        shadowOf(app).clearNextStartedActivities();
    }

    @Test
    public void albumShortcutOpensItsPageInVideoBrowseFrame() {
        Intent shortcut = new Intent(Intent.ACTION_MAIN).setClass(app, VideoAlbumShortCutsActivity.class)
                .putExtra("command", "{\"mode\":\"2\",\"url\":\"http://127.0.0.1/album?id=7\"}");
        // Only create is run, because the shortcut is already finishing by the end of onCreate.
        Activity activity = Robolectric.buildActivity(VideoAlbumShortCutsActivity.class, shortcut).create().get();
        assertTrue(activity.isFinishing());
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ShortVideoDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://127.0.0.1/album?id=7", opened.getStringExtra("bdsb_light_start_url"));
        // The detail page fills the screen above its tool bar, both laid out with a size.
        ShortVideoDetailActivity detail = Robolectric.buildActivity(ShortVideoDetailActivity.class, opened).setup().get();
        // Layout happens in posted main-thread work, so the sizes are read after the looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(detail.mLightBrowserView.getWidth() > 0 && detail.mLightBrowserView.getHeight() > 0);
        assertTrue(detail.getToolBar().getWidth() > 0 && detail.getToolBar().getHeight() > 0);
    }

    @Test
    public void searchAndThirdPartyFramesOpenTheirUrl() {
        VideoFrameLoadUrlHelper.loadUrlForFrame(VideoFrameLoadUrlHelper.FrameType.VIDEO_SEARCH, app,
                "http://127.0.0.1/search?q=cat");
        Intent search = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoSearchActivity.class.getName(), search.getComponent().getClassName());
        assertTrue(search.getBooleanExtra("bdsb_append_param", false));
        Activity searchScreen = Robolectric.buildActivity(VideoSearchActivity.class, search).setup().get();
        // Creating each started screen from its own intent checks that the screen accepts that
        // intent and does not finish at once.
        assertFalse(searchScreen.isFinishing());

        VideoFrameLoadUrlHelper.loadUrlForFrame(VideoFrameLoadUrlHelper.FrameType.VIDEO_THIRD_RESOURCE, app,
                "http://127.0.0.1/play/1");
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoThirdResourcePlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("http://127.0.0.1/play/1", play.getStringExtra("bdsb_light_start_url"));
        Activity playScreen = Robolectric.buildActivity(VideoThirdResourcePlayActivity.class, play).setup().get();
        assertFalse(playScreen.isFinishing());
    }
}
