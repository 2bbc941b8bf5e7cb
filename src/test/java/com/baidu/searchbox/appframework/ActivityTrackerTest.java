/*
 * Drives one plain Activity through its lifecycle and checks what ActivityTracker reports at each
 * step: foreground state, top activity, and whether an activity of a class is present. It also
 * records the calls on a registered AppForegroundCallbacks and the TicketListCallback events
 * posted on RxBus. It expects exactly one foreground change and then one background change. The
 * tracker's count is static, so the Before method resets it by reflection and clears the tracker.
 */
package com.baidu.searchbox.appframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.AppContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

@RunWith(RobolectricTestRunner.class)
public class ActivityTrackerTest {
    /** Activities that earlier tests started under their own Application are never stopped. */
    @Before
    public void forgetEarlierTestsActivities() throws Exception {
        // sStartedCount is a private static field, so it is reached by reflection and set with a
        // null target.
        Field started = ActivityTracker.class.getDeclaredField("sStartedCount");
        started.setAccessible(true);
        started.setInt(null, 0);
        ActivityTracker.clear();
    }

    @Test
    public void tracksTheTopActivityAndTellsObserversAndTheBusOfForegroundChanges() {
        new AppContextHolder(RuntimeEnvironment.getApplication());
        final List<String> seen = new ArrayList<>();
        ActivityTracker.registerCallback(new AppForegroundCallbacks() {
            @Override
            public void onBackgroundToForeground(Activity activity) {
                seen.add("foreground");
            }

            @Override
            public void onForegroundToBackground(Activity activity) {
                seen.add("background");
            }
        });

        final List<Boolean> posted = new ArrayList<>();
        Object tag = new Object();
        // The handler is registered under tag, and the same tag removes it before the posted list
        // is checked.
        RxBus.registerDirect(tag, AppLifecycleEvents.TicketListCallback.class,
                new Action1<AppLifecycleEvents.TicketListCallback>() {
                    @Override
                    public void call(AppLifecycleEvents.TicketListCallback event) {
                        posted.add(event.isForeground);
                    }
                });

        // setup runs create, start and resume, so the tracker sees one started activity and turns
        // foreground.
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(ActivityTracker.isForeground());
        assertSame(first.get(), ActivityTracker.getTopActivity());
        assertTrue(ActivityTracker.hasActivity(Activity.class));

        // Stopping the only activity is what makes the app background; the top activity is still
        // expected to be cleared only on destroy.
        first.pause().stop();
        assertFalse(ActivityTracker.isForeground());
        first.destroy();
        assertEquals(null, ActivityTracker.getTopActivity());
        // Two calls in all: foreground from setup and background from stop, with nothing added by
        // destroy.
        assertEquals(2, seen.size());
        assertEquals("foreground", seen.get(0));
        assertEquals("background", seen.get(1));
        // Unregistering leaves no bus handler behind for later tests.
        RxBus.unregister(tag);
        assertEquals(2, posted.size());
        // The bus events follow the same order: true for foreground, then false.
        assertTrue(posted.get(0));
        assertFalse(posted.get(1));
    }
}
