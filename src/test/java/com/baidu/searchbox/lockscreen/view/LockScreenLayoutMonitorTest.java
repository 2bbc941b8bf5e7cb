/*
 * Checks that LockScreenLayoutMonitor forwards clock broadcasts to an added callback until
 * unregister is called. The callback extends TimeCallbackAdapter, so only the two overridden
 * methods record events. The main looper is idled so that the queued broadcasts are delivered
 * before the recorded order is compared.
 */
package com.baidu.searchbox.lockscreen.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The lock screen clock's monitor: its TimeChangeReceiver turns clock broadcasts into callbacks. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenLayoutMonitorTest {

    @Test
    public void clockBroadcastsReachTheCallbacksUntilUnregistered() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> events = new ArrayList<>();
        LockScreenLayoutMonitor monitor = new LockScreenLayoutMonitor(app);
        monitor.addCallback(new LockScreenLayoutMonitor.TimeCallbackAdapter() {
            @Override public void onTimeTick() { events.add("tick"); }
            @Override public void onDateChanged() { events.add("date"); }
        });

        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        // A timezone change also arrives as onTimeTick, which is the third tick in the expected
        // list.
        app.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
        app.sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        // The tick sent after unregister is not delivered; the list ending after date shows that.
        monitor.unregister();
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();

        // The first tick is the one a new callback gets at once.
        assertEquals(Arrays.asList("tick", "tick", "tick", "date"), events);
    }
}
