/*
 * Shows the notification search bar, fires the intent of its first action button, and checks that
 * VoiceSearchShellActivity starts and that DeviceCapability reports fast mode afterwards. The idle
 * after sending lets the receiver run before the results are read.
 */
package com.baidu.searchbox.fastsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.controller.VoiceSearchShellActivity;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.util.DeviceCapability;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FastSearchVoiceReceiverTest {

    /** The notification search bar's voice button opens the voice search, marked as voice. */
    @Test
    public void theSearchBarVoiceButtonOpensVoiceSearch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new AppContextHolder(app);
        DeviceCapability.showNotificationSearch();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) requires showNotificationSearch to have posted at least one notification.
        Notification n = shadowOf(nm).getAllNotifications().get(0);

        // actions[0] is the first action button on that notification, which this test treats as
        // the voice button.
        n.actions[0].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(VoiceSearchShellActivity.class.getName(), started.getComponent().getClassName());
        // Fast mode is switched on as a side effect of handling the voice button.
        assertTrue(DeviceCapability.isFastMode());
    }
}
