/*
 * Checks that an ACTION_BROWSER intent with a URL extra, sent to LightSearchActivity, puts the
 * activity in browser mode and loads that URL into the current sailor web view.
 */
package com.baidu.browser.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.baidu.browser.sailor.BdSailor;
import com.baidu.searchbox.util.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LightSearchActivityTest {

    @Test
    public void browserIntentOpensItsUrlInTheLightSearchBrowser() {
        // The explicit class makes the intent reach LightSearchActivity whatever the action
        // resolves to.
        Intent intent = new Intent(Utility.ACTION_BROWSER)
                .setClass(RuntimeEnvironment.getApplication(), LightSearchActivity.class)
                .putExtra(Utility.EXTRA_URL, "https://news.example/story");
        LightSearchActivity activity = Robolectric.buildActivity(LightSearchActivity.class, intent).setup().get();
        // Runs pending main-looper tasks so that work queued during setup has finished before the
        // URL is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isBrowser());
        assertEquals("https://news.example/story", BdSailor.getInstance().getCurSailorWebView().getUrl());
    }
}
