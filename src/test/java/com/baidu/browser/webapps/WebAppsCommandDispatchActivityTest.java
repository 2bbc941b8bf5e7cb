/*
 * Checks that WebAppsCommandDispatchActivity starts the intent wrapped under the "intent_key"
 * extra, with its action and data intact, and then finishes itself.
 */
package com.baidu.browser.webapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebAppsCommandDispatchActivityTest {

    @Test
    public void relaysTheWrappedCommandIntentAndCloses() {
        Intent command = new Intent(Intent.ACTION_VIEW, Uri.parse("https://news.example/detail"));
        // The outer intent only targets the dispatcher; the command it relays travels as a
        // Parcelable extra.
        Intent relay = new Intent(RuntimeEnvironment.getApplication(), WebAppsCommandDispatchActivity.class)
                .putExtra("intent_key", command);
        WebAppsCommandDispatchActivity activity =
                Robolectric.buildActivity(WebAppsCommandDispatchActivity.class, relay).setup().get();

        // Robolectric records started intents instead of launching them, so the first one recorded
        // is what the dispatcher sent on.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://news.example/detail", started.getDataString());
        assertTrue(activity.isFinishing());
    }
}
