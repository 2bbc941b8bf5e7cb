/*
 * Calls ThirdPartDetailActivity's static launcher, catches the started intent from the shadow
 * application, builds the activity from it and checks that its web view loaded the given URL.
 */
package com.baidu.searchbox.home.feed;

import static org.junit.Assert.assertTrue;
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
public class ThirdPartDetailActivityTest {

    @Test
    public void itsLauncherOpensTheThirdPartyPage() {
        Application app = RuntimeEnvironment.getApplication();
        // The holder is created before launching, only for the side effect of its constructor.
        new AppContextHolder(app);
        ThirdPartDetailActivity.launchThirdPartDetailActivity(app, "https://news.example.com/a");
        Intent start = shadowOf(app).getNextStartedActivity();
        ThirdPartDetailActivity activity = Robolectric.buildActivity(ThirdPartDetailActivity.class, start).setup().get();
        String url = activity.mLightBrowserView.getLightBrowserWebView().getWebView().getUrl();
        // startsWith, not equals, lets text appended after the given URL pass; url is also the
        // failure message.
        assertTrue(url, url.startsWith("https://news.example.com/a"));
    }
}
