/*
 * Launches the web-app start activity with a shortcut-style intent and checks that it forwards the
 * URL and app name to a WebAppsSearchActivity component and then finishes. A second launch with
 * the same URL must pick the same component.
 */
package com.baidu.searchbox.browser.webapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WebAppsStartActivityTest {

    /**
     * Each call builds a fresh intent, so both launches below receive identical action and extras.
     */
    private Intent shortcut(String url) {
        // As WebappShortcutManager builds the shortcut's intent.
        return new Intent("com.baidu.searchbox.browser.webapps.WebappManager.ACTION_START_WEBAPP")
                .setClass(RuntimeEnvironment.getApplication(), WebAppsStartActivity.class)
                .putExtra("key_url", url).putExtra("com.baidu.searchbox.browser.webapp_name", "News");
    }

    @Test
    public void aShortcutOpensItsWebAppInTheSameSlotEachTime() {
        ActivityController<WebAppsStartActivity> first = Robolectric.buildActivity(WebAppsStartActivity.class,
                shortcut("https://news.example/app")).setup();
        Intent started = shadowOf(first.get()).getNextStartedActivity();
        // Only the class-name prefix is checked here, so any class starting with it passes; the
        // second launch pins the exact component.
        assertTrue(started.getComponent().getClassName().startsWith("com.baidu.browser.webapps.WebAppsSearchActivity"));
        assertEquals("https://news.example/app", started.getStringExtra("key_url"));
        assertEquals("News", started.getStringExtra("com.baidu.searchbox.browser.webapp_name"));
        assertTrue(first.get().isFinishing());

        WebAppsStartActivity second = Robolectric.buildActivity(WebAppsStartActivity.class,
                shortcut("https://news.example/app")).setup().get();
        // Equal components for the two launches show that the same URL maps to the same slot.
        assertEquals(started.getComponent(), shadowOf(second).getNextStartedActivity().getComponent());
    }
}
