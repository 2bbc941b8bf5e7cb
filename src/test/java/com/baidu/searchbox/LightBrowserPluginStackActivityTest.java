/*
 * Checks that the static starter of the plugin-stack light browser builds an intent that loads the
 * given page. It also checks that this screen reports it should not finish after going to a
 * plugin. The start is taken from the application's queue and replayed into a real activity with
 * setup().
 */
package com.baidu.searchbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LightBrowserPluginStackActivityTest {

    @Test
    public void itsStarterOpensThePageAndStaysAfterAPlugin() {
        Application app = RuntimeEnvironment.getApplication();
        LightBrowserPluginStackActivity.startLightBrowserPluginStackActivity(app, "https://m.example.com/plugin", "", false);
        Intent start = shadowOf(app).getNextStartedActivity();
        LightBrowserPluginStackActivity activity =
                Robolectric.buildActivity(LightBrowserPluginStackActivity.class, start).setup().get();
        assertEquals("https://m.example.com/plugin",
                activity.mLightBrowserView.getLightBrowserWebView().getWebView().getUrl());
        // The plugin-stack variant keeps itself on the back stack when a plugin opens, unlike a
        // screen that finishes after the jump.
        assertFalse(activity.shouldFinishAfterGoPlugin());
    }
}
