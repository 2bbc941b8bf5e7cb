/*
 * Robolectric tests that PushMsgReceiver turns notification expiry and deletion broadcasts into
 * PushIntentService starts. They also check that the service, handed the deletion intent, removes
 * only that message from BaiduMsgControl. The send helper delivers an explicit broadcast, idles
 * the main looper and returns the next started service. The message helper builds the stored
 * messages.
 */
package com.baidu.searchbox.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.baidu.searchbox.database.BaiduMsgControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PushMsgReceiverTest {

    /**
     * Naming the receiver class makes the broadcast explicit, so it goes to PushMsgReceiver.
     * Idling delivers it, and getNextStartedService then removes and returns the service start it
     * caused, or null if there was none.
     */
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
        // The expiry intent carries a scenetype data URI and the push and id extras; id 9 must
        // reach the service unchanged under the PUSH_MESSAGE_EXPIRE action.
        Intent expire = send(app, new Intent("com.baidu.searchbox.action.common.NOTIFICATION.EXPIRE")
                .setData(Uri.parse("scenetype://9")).putExtra("push", "push").putExtra("id", 9));
        assertEquals(PushIntentService.class.getName(), expire.getComponent().getClassName());
        assertEquals("com.baidu.searchbox.action.common.PUSH_MESSAGE_EXPIRE", expire.getAction());
        assertEquals(9, expire.getIntExtra("id", 0));

        Intent delete = send(app, new Intent("com.baidu.searchbox.action.common.PUSH_NOTIFICATION_DELETE")
                .setData(Uri.parse("scenetype://9")).putExtra("id", 9).putExtra("msg_id", "m9"));
        // A deletion becomes a PUSH_CACHE_CLEAR start that carries the msg_id, which names the
        // message to remove.
        assertEquals("com.baidu.searchbox.action.common.PUSH_CACHE_CLEAR", delete.getAction());
        assertEquals("m9", delete.getStringExtra("msg_id"));

        // The service clears the swiped-away message from the push message cache, and only it.
        BaiduMsgControl messages = BaiduMsgControl.getInstance(app);
        messages.insertMessages(Arrays.asList(message("m9"), message("m10")));
        // The service is created and handleIntent is called directly on the test thread with the
        // intent the receiver produced, so the store can be checked right after.
        Robolectric.buildIntentService(PushIntentService.class, delete).create().handleIntent();
        assertFalse(messages.hasMessage("m9"));
        assertTrue(messages.hasMessage("m10"));
    }

    /**
     * Only the id and title are set, and the title repeats the id.
     */
    private static PushMsgManager.PushMessage message(String msgId) {
        PushMsgManager.PushMessage message = new PushMsgManager.PushMessage();
        message.mMsgId = msgId;
        message.mTitle = msgId;
        return message;
    }
}
