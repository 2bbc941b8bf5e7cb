/*
 * Opens a news detail through the scheme dispatcher and checks the resulting screen. The scheme is
 * dispatched against the application, the started intent is caught from Robolectric's shadow
 * application, and FeedDetailActivity is then built from that same intent so its layout and
 * comment list can be inspected.
 */
package com.baidu.searchbox.home.feed;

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
public class FeedDetailActivityTest {

    /** The easybrowse/hybrid scheme opens a news detail: its page and its comment list below it. */
    @Test
    public void hybridSchemeOpensTheDetailWithItsComments() {
        Application app = RuntimeEnvironment.getApplication();
        // The context parameter is URL-encoded JSON holding nid and topic_id, and tplpath is
        // "feed".
        Uri uri = Uri.parse("baiduboxapp://v1/easybrowse/hybrid?tplpath=feed&context="
                + Uri.encode("{\"nid\":\"n1\",\"topic_id\":\"t1\"}"));
        // dispatch returns true when it handles the URI; the activity it starts is not built, so
        // the intent is read from the shadow instead.
        assertTrue(UnitedSchemeDispatcher.dispatch(app, uri));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(FeedDetailActivity.class.getName(), intent.getComponent().getClassName());

        FeedDetailActivity activity = Robolectric.buildActivity(FeedDetailActivity.class, intent).setup().get();
        // Idling lets posted layout work finish before sizes are checked.
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
        assertTrue(activity.multiViewLayout.getWidth() > 0 && activity.multiViewLayout.getHeight() > 0);
        // The comment list is expected as the second child, index 1, of multiViewLayout.
        assertEquals(activity.commentListView, activity.multiViewLayout.getChildAt(1));
        // A scroll of the comments reaches the list's own listener once, not itself again.
        activity.commentListView.smoothScrollBy(100, 0);
        // No assertion follows: the check is that this idle returns without error.
        ShadowLooper.idleMainLooper();
    }
}
