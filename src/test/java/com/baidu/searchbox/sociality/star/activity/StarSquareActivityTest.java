/*
 * Sends an easybrowse scheme through UnitedSchemeDispatcher and checks that it starts
 * StarSquareActivity with the start URL as an extra. It also checks that a start URL on another
 * host closes the activity.
 */
package com.baidu.searchbox.sociality.star.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.baidu.searchbox.schemedispatch.united.UnitedSchemeDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StarSquareActivityTest {

    private static final String SQUARE = "https://mbd.baidu.com/webpage?type=star&action=square";

    /** The easybrowse scheme with type starsquare opens the star square on its Baidu page. */
    @Test
    public void starSquareSchemeOpensTheSquare() {
        Application app = RuntimeEnvironment.getApplication();
        // Uri.encode escapes the inner URL's ?, & and = so they do not split the outer query. The
        // dispatcher hands the URL back decoded, equal to SQUARE.
        Uri uri = Uri.parse("baiduboxapp://v1/easybrowse/open?upgrade=1&type=starsquare&bdsb_append_param=true"
                + "&bdsb_light_start_url=" + Uri.encode(SQUARE));
        // dispatch returns true once the scheme has been handled.
        assertTrue(UnitedSchemeDispatcher.dispatch(app, uri));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(StarSquareActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(SQUARE, intent.getStringExtra("bdsb_light_start_url"));

        StarSquareActivity activity = Robolectric.buildActivity(StarSquareActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
    }

    /** A star page whose start URL is not a Baidu page closes at once. */
    @Test
    public void nonBaiduPageCloses() {
        Intent intent = new Intent().putExtra("bdsb_light_start_url", "https://127.0.0.1/star");
        StarSquareActivity activity = Robolectric.buildActivity(StarSquareActivity.class, intent).setup().get();
        // No looper idle is needed: the finish happens during setup itself.
        assertTrue(activity.isFinishing());
    }
}
