/*
 * Registers a main-looper Handler with the shared NotificationCenter for code 1553, posts messages
 * for 1553 and 1559, and checks that only 1553 reaches the handler. After removeObserver, the code
 * is no longer listened for and a further post is not delivered.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationCenterTest {
    @Test
    public void postedMessageReachesOnlyObserversOfItsCode() {
        final List<Integer> received = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                received.add(msg.what);
            }
        };
        // A bare object serves only as the key that removeObserver later matches.
        Object observer = new Object();
        NotificationCenter center = NotificationCenter.defaultCenter();
        center.addObserver(observer, handler, 1553);
        assertTrue(center.isMessageInListeningState(1553));
        assertFalse(center.isMessageInListeningState(1559));

        Message listened = Message.obtain();
        listened.what = 1553;
        center.postNotification(listened);
        Message other = Message.obtain();
        other.what = 1559;
        center.postNotification(other);
        // Delivery goes through the handler, so the looper must be idled before received is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(1553), received);

        center.removeObserver(observer);
        assertFalse(center.isMessageInListeningState(1553));
        // Message.obtain(listened) copies the message, so a fresh message with code 1553 is
        // posted.
        center.postNotification(Message.obtain(listened));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
    }
}
