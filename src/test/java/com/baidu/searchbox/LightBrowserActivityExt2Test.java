/*
 * Checks that the static starter of this browser screen builds an intent that loads the given
 * page. The intent is captured from the application's start queue and used to build the real
 * activity. The test then reads the URL the activity kept, the URL its web view loaded, and the
 * host name it reports.
 */
package com.baidu.searchbox;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LightBrowserActivityExt2Test {

    @Test
    public void itsStarterOpensThePageInItsOwnHost() {
        Application app = RuntimeEnvironment.getApplication();
        LightBrowserActivityExt2.startLightBrowserActivityExt2(app, "https://m.example.com/wallet", "", false);
        Intent start = shadowOf(app).getNextStartedActivity();
        // setup() drives the activity through create, start and resume, so the page load has
        // already been asked for when the assertions run.
        LightBrowserActivityExt2 activity = Robolectric.buildActivity(LightBrowserActivityExt2.class, start).setup().get();
        assertEquals("https://m.example.com/wallet", activity.mInitialUrl);
        assertEquals("https://m.example.com/wallet",
                activity.mLightBrowserView.getLightBrowserWebView().getWebView().getUrl());
        // The host is the activity's own class name, not the base light browser's.
        assertEquals("LightBrowserActivityExt2", activity.getHost());
    }
}
