/*
 * Robolectric test that PushMsgSafeReceiver, sent an explicit broadcast with a JSON message extra,
 * starts PushIntentService with the PUSH_MESSAGE action and passes the same message string on
 * unchanged.
 */
package com.baidu.searchbox.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushMsgSafeReceiverTest {

    /** A pass-through push message handed to the receiver goes on to the push service to be shown. */
    @Test
    public void pushMessageGoesToThePushService() {
        Application app = RuntimeEnvironment.getApplication();
        // Addressing the intent to the receiver class makes it an explicit broadcast that needs no
        // action.
        Intent push = new Intent().setClassName(app.getPackageName(), PushMsgSafeReceiver.class.getName())
                .putExtra("message", "{\"msg_id\":\"1\"}");
        app.sendBroadcast(push);
        // Idling the main looper delivers the broadcast, so the receiver's service start is
        // recorded before getNextStartedService reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(PushIntentService.class.getName(), service.getComponent().getClassName());
        assertEquals("com.baidu.searchbox.action.common.PUSH_MESSAGE", service.getAction());
        assertEquals("{\"msg_id\":\"1\"}", service.getStringExtra("message"));
    }
}
