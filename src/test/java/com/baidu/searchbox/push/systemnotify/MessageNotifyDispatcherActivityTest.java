/*
 * Robolectric tests of MessageNotifyDispatcherActivity. The first starts it with a tapped
 * notification's extras and no other tracked activity. It expects MainActivity to start with the
 * HOME action and a serializable ACTION_PUSH_HOME_DATA extra, and the dispatcher to finish. The
 * second calls isVersionAtMost on an activity that is only built. Before each test, setUp empties
 * ActivityTracker's static stack through reflection and registers a null callback.
 */
package com.baidu.searchbox.push.systemnotify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.baidu.searchbox.MainActivity;
import com.baidu.searchbox.appframework.ActivityTracker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageNotifyDispatcherActivityTest {

    @Before
    public void setUp() {
        // Activities of earlier tests in this JVM must not count as open screens.
        ((List<?>) ReflectionHelpers.getStaticField(ActivityTracker.class, "sActivityStack")).clear();
        // A null callback is registered so a callback set by an earlier test is not left in place.
        ActivityTracker.registerCallback(null);
    }

    /** A tapped push notification, with the app not open, goes to the home screen with its message. */
    @Test
    public void tappedNotificationOpensHomeWithTheMessage() {
        Intent intent = new Intent().putExtra("msg_id", "5").putExtra("key_flag", 0).putExtra("opentype", 0)
                .putExtra("url", "http://127.0.0.1/news");
        MessageNotifyDispatcherActivity activity = Robolectric.buildActivity(MessageNotifyDispatcherActivity.class,
                intent).setup().get();
        // Idling lets the dispatcher's posted work run, so the home start and the finish have
        // happened before they are checked.
        ShadowLooper.idleMainLooper();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("com.baidu.searchbox.action.HOME", home.getAction());
        assertNotNull(home.getSerializableExtra("com.baidu.searchbox.ACTION_PUSH_HOME_DATA"));
        assertTrue(activity.isFinishing());
    }

    /** A push's minimum version is compared part by part as numbers; a missing or malformed one allows any. */
    @Test
    public void minimumVersionIsComparedPartByPart() {
        // Only get() is called, with no setup(), so the activity is never created. The check needs
        // just the instance.
        MessageNotifyDispatcherActivity activity = Robolectric.buildActivity(MessageNotifyDispatcherActivity.class).get();
        assertTrue(activity.isVersionAtMost("10.2.0.0", "10.10.0.0"));
        assertTrue(activity.isVersionAtMost("10.2.0.0", "10.2.0.0"));
        assertFalse(activity.isVersionAtMost("10.2.0.1", "10.2.0.0"));
        // The first part decides: 11 > 10, so the later parts 99, 9 and 9 do not matter.
        assertFalse(activity.isVersionAtMost("11.0.0.0", "10.99.9.9"));
        // A null minimum allows any version.
        assertTrue(activity.isVersionAtMost(null, "10.2.0.0"));
        assertTrue(activity.isVersionAtMost("10.2", "1.0.0.0"));
    }
}
