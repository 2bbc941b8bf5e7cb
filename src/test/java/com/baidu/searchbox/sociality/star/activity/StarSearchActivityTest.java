/*
 * Launches the star search through its static helper from a host activity and checks the started
 * intent. It then builds the activity from that intent.
 */
package com.baidu.searchbox.sociality.star.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StarSearchActivityTest {

    /** The star search opens on its Baidu page without the second title bar button. */
    @Test
    public void starSearchOpensOnItsPage() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        StarSearchActivity.launchStarSearchActivity(host, "https://mbd.baidu.com/webpage?type=star&action=search");
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(StarSearchActivity.class.getName(), intent.getComponent().getClassName());
        // The helper sets bdsb_append_param to true on the intent.
        assertEquals(true, intent.getBooleanExtra("bdsb_append_param", false));

        StarSearchActivity activity = Robolectric.buildActivity(StarSearchActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
        // After start-up the activity stays open and hides the second right image zone of its
        // action bar.
        assertFalse(activity.getBdActionBar().isRightImgZone2Visible());
    }
}
