package com.baidu.searchbox.push.systemnotify;

import static org.junit.Assert.assertEquals;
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
        ActivityTracker.registerCallback(null);
    }

    /** A tapped push notification, with the app not open, goes to the home screen with its message. */
    @Test
    public void tappedNotificationOpensHomeWithTheMessage() {
        Intent intent = new Intent().putExtra("msg_id", "5").putExtra("key_flag", 0).putExtra("opentype", 0)
                .putExtra("url", "http://127.0.0.1/news");
        MessageNotifyDispatcherActivity activity = Robolectric.buildActivity(MessageNotifyDispatcherActivity.class,
                intent).setup().get();
        ShadowLooper.idleMainLooper();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("com.baidu.searchbox.action.HOME", home.getAction());
        assertNotNull(home.getSerializableExtra("com.baidu.searchbox.ACTION_PUSH_HOME_DATA"));
        assertTrue(activity.isFinishing());
    }
}
