package com.baidu.searchbox.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushMsgReceiverTest {

    private static Intent send(Application app, Intent intent) {
        intent.setClassName(app.getPackageName(), PushMsgReceiver.class.getName());
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedService();
    }

    /** An expired or swiped-away push notification is handed to the push service as expiry or cache clearing. */
    @Test
    public void expiryAndDeleteGoToThePushService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent expire = send(app, new Intent("com.baidu.searchbox.action.common.NOTIFICATION.EXPIRE")
                .setData(Uri.parse("scenetype://9")).putExtra("push", "push").putExtra("id", 9));
        assertEquals(PushIntentService.class.getName(), expire.getComponent().getClassName());
        assertEquals("com.baidu.searchbox.action.common.PUSH_MESSAGE_EXPIRE", expire.getAction());
        assertEquals(9, expire.getIntExtra("id", 0));

        Intent delete = send(app, new Intent("com.baidu.searchbox.action.common.PUSH_NOTIFICATION_DELETE")
                .setData(Uri.parse("scenetype://9")).putExtra("id", 9).putExtra("msg_id", "m9"));
        assertEquals("com.baidu.searchbox.action.common.PUSH_CACHE_CLEAR", delete.getAction());
        assertEquals("m9", delete.getStringExtra("msg_id"));
    }
}
