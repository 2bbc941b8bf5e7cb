/*
 * Shows the notification search bar through DeviceCapability, fires the content intent of the
 * first posted notification, and checks that SearchActivity starts as a fast search from the
 * notification. AppContextHolder is built first with the application, as the other receiver tests
 * here do.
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

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.SearchActivity;
import com.baidu.searchbox.util.DeviceCapability;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FastSearchTxtReceiverTest {

    @Test
    public void tappingTheNotificationSearchBarOpensSearchMarkedAsFastSearch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new AppContextHolder(app);
        DeviceCapability.showNotificationSearch();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) requires showNotificationSearch to have posted at least one notification;
        // otherwise the test fails with IndexOutOfBoundsException.
        Notification n = shadowOf(nm).getAllNotifications().get(0);

        // Sending the PendingIntent stands for tapping the bar; the idle that follows lets the
        // resulting work run before the started activity is read.
        n.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(SearchActivity.class.getName(), started.getComponent().getClassName());
        // The default is false, so only an explicit true extra passes.
        assertTrue(started.getBooleanExtra("isFastSearch", false));
        assertEquals("notification", started.getStringExtra("search_source"));
    }
}
