package com.baidu.searchbox.lightbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.home.feed.util.FeedDetailCommonJavaScriptInterface;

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
        Intent start = shadowOf(app).getNextStartedActivity();
        LightBrowserBottomNavigatorActivity activity =
                Robolectric.buildActivity(LightBrowserBottomNavigatorActivity.class, start).setup().get();
        assertEquals("https://m.example.com/pay",
                activity.mLightBrowserView.getLightBrowserWebView().getWebView().getUrl());
        assertNotNull(activity.getToolBar());
        assertEquals(android.view.View.VISIBLE, activity.getToolBar().getVisibility());
    }

    /** The interface that the intent names by id is on the page, under its name. */
    @Test
    public void theInterfaceNamedByIdIsOnThePage() {
        Application app = RuntimeEnvironment.getApplication();
        new AppContextHolder(app);
        LightBrowserBottomNavigatorActivity.startLightBrowserBottomNavigatorActivity(app, "https://m.example.com/pay", false);
        Intent start = shadowOf(app).getNextStartedActivity()
                .putExtra(LightBrowserBottomNavigatorActivity.EXTRA_JAVASCRIPT_INTERFACE_IDS_KEY, "[9999]");
        LightBrowserBottomNavigatorActivity activity =
                Robolectric.buildActivity(LightBrowserBottomNavigatorActivity.class, start).setup().get();
        assertTrue(shadowOf(activity.mLightBrowserView.getLightBrowserWebView().getWebView().getCurrentWebView()
                .getSystemWebView()).getJavascriptInterface("Bdbox_android_net") instanceof FeedDetailCommonJavaScriptInterface);
    }
}
