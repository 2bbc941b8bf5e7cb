/*
 * Starts the loader activity with the launch action, a page id and a source. It checks that the
 * activity finishes itself and starts a browser intent, in a new window, whose URL contains the
 * page id.
 */
package com.baidu.searchbox.aloaderhost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.baidu.searchbox.lib.XSearchUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ALoaderActivityTest {

    @Test
    public void aLightAppRequestOpensItInTheBrowserAndCloses() {
        // The static timestamp is set to -1 before the launch, so the run does not depend on what
        // an earlier test left in it.
        XSearchUtils.lastInvokeTime = -1;
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits the action intent to the application under test.
        Intent start = new Intent(XSearchUtils.XSEARCH_LAUNCH_ACTION).setPackage(app.getPackageName())
                .putExtra("pageId", "4321").putExtra("src", "web");
        ALoaderActivity activity = Robolectric.buildActivity(ALoaderActivity.class, start).setup().get();

        assertTrue(activity.isFinishing());
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals("com.baidu.searchbox.action.BROWSER", browser.getAction());
        // The URL is also the failure message, so a mismatch prints it.
        assertTrue(browser.getStringExtra("key_url"), browser.getStringExtra("key_url").contains("4321"));
        assertTrue(browser.getBooleanExtra("EXTRA_URL_NEW_WINDOW", false));
    }
}
