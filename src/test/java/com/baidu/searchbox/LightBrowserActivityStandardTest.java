/*
 * Checks that opening a comic detail starts the standard light browser with a URL built from the
 * source and id. It also checks that the browser view gets a real size. The starting intent comes
 * off the application's start queue and is replayed into a built activity. The main looper is
 * idled before the view is measured.
 */
package com.baidu.searchbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.baidu.searchbox.comic.utils.ComicHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LightBrowserActivityStandardTest {

    @Test
    public void aComicDetailOpensInTheStandardBrowser() {
        Application app = RuntimeEnvironment.getApplication();
        // With source "feed" and id "12", the URL is expected to contain "12?source=feed": the id
        // ends the path and the source becomes a query parameter.
        ComicHelper.openComicDetail(app, "feed", "12");
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(LightBrowserActivityStandard.class.getName(), start.getComponent().getClassName());
        LightBrowserActivityStandard activity =
                Robolectric.buildActivity(LightBrowserActivityStandard.class, start).setup().get();
        // The URL is the failure message, so a mismatch shows what was built.
        assertTrue(activity.mInitialUrl, activity.mInitialUrl.contains("12?source=feed"));
        // Layout passes are posted to the main looper, so the view has no size until it runs.
        shadowOf(Looper.getMainLooper()).idle();
        View page = activity.mLightBrowserView;
        assertTrue(page.getWidth() + "x" + page.getHeight(), page.getWidth() > 0 && page.getHeight() > 0);
    }
}
