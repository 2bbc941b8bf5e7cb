/*
 * Starts LightBrowserBottomNavigatorActivity through its static starter, builds the activity from
 * the recorded intent, and checks that its web view was given the URL and that its bottom tool bar
 * exists and is visible.
 */
package com.baidu.searchbox.lightbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.baidu.searchbox.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LightBrowserBottomNavigatorActivityTest {

    @Test
    public void itsStarterOpensThePageWithTheBottomToolBar() {
        Application app = RuntimeEnvironment.getApplication();
        new AppContextHolder(app);
        LightBrowserBottomNavigatorActivity.startLightBrowserBottomNavigatorActivity(app, "https://m.example.com/pay", false);
        // The starter was called with the application, so the start is recorded on the
        // application's shadow.
        Intent start = shadowOf(app).getNextStartedActivity();
        LightBrowserBottomNavigatorActivity activity =
                Robolectric.buildActivity(LightBrowserBottomNavigatorActivity.class, start).setup().get();
        assertEquals("https://m.example.com/pay",
                activity.mLightBrowserView.getLightBrowserWebView().getWebView().getUrl());
        assertNotNull(activity.getToolBar());
        assertEquals(android.view.View.VISIBLE, activity.getToolBar().getVisibility());
    }
}
