/*
 * Checks, under Robolectric, that LockScreenReceiver sends a close broadcast for a user-present
 * broadcast only when the keyguard is secure. One receiver instance is driven twice against a
 * shadowed KeyguardManager, with the secure flag flipped between the calls. The application's
 * recorded broadcasts then show what the receiver sent.
 */
package com.baidu.searchbox.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LockScreenReceiverTest {

    @Test
    public void unlockOfSecureKeyguardClosesLockScreen() {
        Application app = RuntimeEnvironment.getApplication();
        KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        LockScreenReceiver receiver = new LockScreenReceiver();

        // An insecure keyguard: the user did not unlock anything, the lock screen stays.
        shadowOf(keyguard).setIsKeyguardSecure(false);
        receiver.onReceive(app, new Intent(Intent.ACTION_USER_PRESENT));
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());

        // The recorded broadcasts add up across both calls. So a count of one below shows that the
        // first call sent nothing and this call sent exactly one.
        shadowOf(keyguard).setIsKeyguardSecure(true);
        receiver.onReceive(app, new Intent(Intent.ACTION_USER_PRESENT));
        assertEquals(1, shadowOf(app).getBroadcastIntents().size());
        assertEquals("close_lockscreen_action", shadowOf(app).getBroadcastIntents().get(0).getAction());
    }
}
