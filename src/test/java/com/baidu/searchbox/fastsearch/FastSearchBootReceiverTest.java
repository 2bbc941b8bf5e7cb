/*
 * Sends BOOT_COMPLETED to the application twice and counts the posted notifications. There are
 * none while the notification search bar setting is off, and one after DeviceCapability switches
 * it on. Each main-looper idle lets the broadcast be handled before counting.
 */
package com.baidu.searchbox.fastsearch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.util.DeviceCapability;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FastSearchBootReceiverTest {

    @Test
    public void bootShowsTheNotificationSearchBarOnlyWhenItIsSwitchedOn() {
        Application app = RuntimeEnvironment.getApplication();
        new AppContextHolder(app);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        // With the setting untouched, booting posts no notification.
        assertEquals(0, shadowOf(nm).size());

        DeviceCapability.setNotificationSearchEnabled(app, true);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        // The same broadcast now posts exactly one notification, the search bar.
        assertEquals(1, shadowOf(nm).size());
    }
}
