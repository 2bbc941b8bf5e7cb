/*
 * Checks the screenshot share flow. launchScreenshotShare starts the share activity for a saved
 * picture unless the stored screenshot config turns it off. The activity then finishes itself
 * after a delay that the config can change. Time is advanced on the main looper's clock, so no
 * real waiting happens.
 */
package com.baidu.searchbox.socialshare.screenshortshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;

import com.baidu.searchbox.util.PreferenceUtils2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SystemScreenshotShareActivityTest {

    @Before
    public void setUp() {
        // An empty config means no server setting, so each test starts from the default behaviour
        // unless it writes its own.
        PreferenceUtils2.setString("pref_share_panel_screen_shot_conf", "");
    }

    /**
     * Writes a blank 30 by 20 PNG into the cache directory and returns its file, giving the share
     * screen a real image to load by path.
     */
    private static File screenshot(Application app) throws Exception {
        File shot = new File(app.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return shot;
    }

    /** A screenshot taken in a screen opens the share layer with the picture, which closes itself after five seconds. */
    @Test
    public void screenshotOpensShareLayerThatClosesAfterItsTimeout() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File shot = screenshot(app);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SystemScreenshotShareActivity.launchScreenshotShare(host, shot.getPath());
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(SystemScreenshotShareActivity.class.getName(), intent.getComponent().getClassName());

        SystemScreenshotShareActivity activity = Robolectric.buildActivity(SystemScreenshotShareActivity.class, intent)
                .setup().get();
        // A width of 30 shows the bitmap was decoded from the file at the given path.
        assertEquals(30, SystemScreenshotShareActivity.getShareBitmap(activity).getWidth());
        // After 4 s the activity is still open, and after 6 s it has finished. The default close
        // delay therefore lies between the two, matching five seconds.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertFalse(activity.isFinishing());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(activity.isFinishing());
    }

    /** The server's screenshot config hides the layer with show 0 and sets how long it stays with show_time. */
    @Test
    public void configHidesLayerOrSetsItsTime() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File shot = screenshot(app);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // show "0" makes launchScreenshotShare start nothing at all.
        PreferenceUtils2.setString("pref_share_panel_screen_shot_conf", "{\"show\":\"0\"}");
        SystemScreenshotShareActivity.launchScreenshotShare(host, shot.getPath());
        // getNextStartedActivity returns null when nothing was started.
        assertNull(shadowOf(host).getNextStartedActivity());

        // show_time 2000 is in milliseconds: the activity is still open at 1 s and finished by 3
        // s.
        PreferenceUtils2.setString("pref_share_panel_screen_shot_conf", "{\"show\":\"1\",\"show_time\":\"2000\"}");
        SystemScreenshotShareActivity.launchScreenshotShare(host, shot.getPath());
        Intent intent = shadowOf(host).getNextStartedActivity();
        SystemScreenshotShareActivity activity = Robolectric.buildActivity(SystemScreenshotShareActivity.class, intent)
                .setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(activity.isFinishing());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(activity.isFinishing());
    }
}
