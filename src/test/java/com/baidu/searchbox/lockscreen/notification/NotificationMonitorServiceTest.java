package com.baidu.searchbox.lockscreen.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.lockscreen.model.NoticeEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationListenerService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

@RunWith(RobolectricTestRunner.class)
public class NotificationMonitorServiceTest {
    private static final String ACTION = "com.baidu.searchbox.lockscreen.notification.NOTIFICATION_LISTENER_SERVICE";

    private final Object tag = new Object();

    @Before
    public void setUp() {
        // What SearchboxApplication does at start (the test runs a plain Application until it is
        // in the build): the app context the notification's time format reads.
        new AppContextHolder(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        RxBus.unregister(tag);
    }

    private Notification notification(Context context, String title, boolean ongoing) {
        PendingIntent intent = PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        return new Notification.Builder(context, "c")
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(title)
                .setContentText("text of " + title)
                .setContentIntent(intent)
                .setOngoing(ongoing)
                .build();
    }

    private void command(Context context, Intent intent) {
        context.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void refreshPostsEachClearableNotificationAsAnEvent() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        NotificationMonitorService service = Robolectric.buildService(NotificationMonitorService.class).create().get();
        ShadowNotificationListenerService shadow = shadowOf(service);
        shadow.addActiveNotification("com.example.mail", 7, notification(context, "New mail", false));
        shadow.addActiveNotification("com.example.music", 8, notification(context, "Playing", true));

        final List<NoticeEvent> events = new ArrayList<>();
        final CountDownLatch done = new CountDownLatch(1);
        RxBus.registerDirect(tag, NoticeEvent.class, new Action1<NoticeEvent>() {
            @Override
            public void call(NoticeEvent event) {
                events.add(event);
                done.countDown();
            }
        });
        command(context, new Intent(ACTION).putExtra("command", 3));

        assertTrue(done.await(5, TimeUnit.SECONDS));
        Thread.sleep(200);
        // The ongoing notification cannot be cleared, so only the mail is listed.
        assertEquals(1, events.size());
        assertEquals(1, events.get(0).type);
        assertEquals("New mail", events.get(0).item.getContentTitle());
        assertEquals("com.example.mail", events.get(0).item.getPackageName());
        assertEquals(7, events.get(0).item.getId());
    }

    @Test
    public void refreshWithNothingToShowPostsTheEmptyEvent() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        NotificationMonitorService service = Robolectric.buildService(NotificationMonitorService.class).create().get();
        shadowOf(service).addActiveNotification("com.example.music", 8, notification(context, "Playing", true));

        final List<NoticeEvent> events = new ArrayList<>();
        final CountDownLatch done = new CountDownLatch(1);
        RxBus.registerDirect(tag, NoticeEvent.class, new Action1<NoticeEvent>() {
            @Override
            public void call(NoticeEvent event) {
                events.add(event);
                done.countDown();
            }
        });
        command(context, new Intent(ACTION).putExtra("command", 3));

        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(4, events.get(0).type);
    }

    @Test
    public void cancelAndClearCommandsRemoveNotifications() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationMonitorService service = Robolectric.buildService(NotificationMonitorService.class).create().get();
        ShadowNotificationListenerService shadow = shadowOf(service);
        String mailKey = shadow.addActiveNotification("com.example.mail", 7, notification(context, "New mail", false));
        shadow.addActiveNotification("com.example.chat", 9, notification(context, "Hello", false));

        command(context, new Intent(ACTION).putExtra("command", 2).putExtra("cancel_key", mailKey)
                .putExtra("cancel_package", "com.example.mail").putExtra("cancel_id", 7));
        assertEquals(1, service.getActiveNotifications().length);
        assertEquals("com.example.chat", service.getActiveNotifications()[0].getPackageName());

        command(context, new Intent(ACTION).putExtra("command", 1));
        assertEquals(0, service.getActiveNotifications().length);
    }
}
