/*
 * Starts the light page activity with a relative start path. It checks the title and that the
 * initial URL is the base URL followed by a slash and that path.
 */
package com.baidu.searchbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.baidu.searchbox.config.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FunnyActivityTest {

    @Test
    public void aRelativePageOpensUnderTheBaseUrl() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), FunnyActivity.class)
                .putExtra("bdsb_light_start_url", "fun/list");
        FunnyActivity activity = Robolectric.buildActivity(FunnyActivity.class, start).setup().get();
        assertEquals(activity.getString(R.string.fun_title), activity.getBdActionBar().getTitle());
        // startsWith leaves room for anything the activity appends after the path, such as query
        // parameters.
        assertTrue(activity.mInitialUrl, activity.mInitialUrl.startsWith(AppConfig.getBaseUrl() + "/fun/list"));
    }
}
