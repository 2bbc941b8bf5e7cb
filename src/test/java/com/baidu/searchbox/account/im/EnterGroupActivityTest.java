/*
 * Checks that the group-entry screen's launch helper starts an intent, and that the screen built
 * from that intent loads the given address into its web view and registers the group JavaScript
 * interface there.
 */
package com.baidu.searchbox.account.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EnterGroupActivityTest {

    @Test
    public void theGroupPageLoadsWithItsMessageInterface() {
        Application app = RuntimeEnvironment.getApplication();
        EnterGroupActivity.launchBrowserActivity(app, "https://im.example.com/group?id=9");
        // The helper starts the activity rather than returning it, so its intent is popped from
        // the application shadow and the screen is built exactly as that launch would start it.
        Intent start = shadowOf(app).getNextStartedActivity();
        EnterGroupActivity activity = Robolectric.buildActivity(EnterGroupActivity.class, start).setup().get();
        // The chain goes down to the platform WebView because the shadow's URL and interface
        // lookups work on that object.
        WebView webView = activity.mLightBrowserView.getLightBrowserWebView().getWebView().getCurrentWebView().getSystemWebView();
        assertEquals("https://im.example.com/group?id=9", webView.getUrl());
        assertNotNull(shadowOf(webView).getJavascriptInterface(EnterGroupJsInterface.JAVASCRIPT_INTERFACE_NAME));
    }
}
