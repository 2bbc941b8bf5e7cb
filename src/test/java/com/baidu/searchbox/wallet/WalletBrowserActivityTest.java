/*
 * Starts the wallet browser through its static start helper and checks the launched intent names
 * this activity. It then builds the activity from that same intent and checks that its JavaScript
 * interface and reuse context are set up.
 */
package com.baidu.searchbox.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WalletBrowserActivityTest {

    @Test
    public void startOpensTheWalletPage() {
        Application app = RuntimeEnvironment.getApplication();
        WalletBrowserActivity.start(app, "https://wallet.example/home", "app1", true);
        // start launches the screen itself, so the intent is taken from the application's queue of
        // started activities.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WalletBrowserActivity.class.getName(), intent.getComponent().getClassName());
        WalletBrowserActivity activity = Robolectric.buildActivity(WalletBrowserActivity.class, intent).setup().get();
        // The wallet page's JavaScript interface reuses this screen as its log context.
        assertNotNull(activity.mWalletInterface);
        // The reuse context's host is the activity's simple class name.
        assertEquals("WalletBrowserActivity", activity.mReuseContext.getHost());
    }
}
