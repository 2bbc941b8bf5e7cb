/*
 * Builds the pass-through screen from three intents and checks that it finishes during onCreate
 * each time. The three are: no wrapped intent, a wrapped intent replayed from recents, and a fresh
 * wrapped intent.
 */
package com.baidu.searchbox.wallet;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The wallet's pass-through screen, which hands its wrapped intent to the plugin host. */
@RunWith(RobolectricTestRunner.class)
public class WalletTempActivityTest {

    @Test
    public void withoutAWrappedIntentItJustCloses() {
        // Only create runs, and a screen with no extra_intent is already finishing by then.
        WalletTempActivity activity = Robolectric.buildActivity(WalletTempActivity.class).create().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fromRecentsItDoesNotReplayTheWrappedIntent() {
        Application app = RuntimeEnvironment.getApplication();
        Intent wrapped = new Intent().setComponent(new ComponentName("com.baidu.wallet", "com.baidu.wallet.Home"));
        Intent intent = new Intent(app, WalletTempActivity.class)
                .putExtra("extra_intent", wrapped.toUri(Intent.URI_INTENT_SCHEME))
                .addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
        WalletTempActivity activity = Robolectric.buildActivity(WalletTempActivity.class, intent).create().get();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aWrappedIntentGoesToThePluginHostAndTheScreenCloses() {
        Application app = RuntimeEnvironment.getApplication();
        Intent wrapped = new Intent().setComponent(new ComponentName("com.baidu.wallet", "com.baidu.wallet.Home"));
        Intent intent = new Intent(app, WalletTempActivity.class)
                .putExtra("extra_intent", wrapped.toUri(Intent.URI_INTENT_SCHEME));
        // Here the wrapped intent is handed on. The test checks only that the screen closes, not
        // where the intent went.
        WalletTempActivity activity = Robolectric.buildActivity(WalletTempActivity.class, intent).create().get();
        assertTrue(activity.isFinishing());
    }
}
