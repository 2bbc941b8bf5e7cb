/*
 * Tests the app's theme module, reached through a new UnifiedDispatcher with nothing registered.
 * getNightMode reports the current night mode in data.isNightMode as 1 or 0, following
 * NightModeHelper.setNightMode. The action name must match exactly: getnightmode is unknown and
 * gives status 302, while a scheme with no action at all gives 201.
 */
package com.baidu.searchbox.schemedispatch.united.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.ab.ActivityParams;
import com.baidu.searchbox.ab.CallbackHandler;
import com.baidu.searchbox.schemedispatch.united.UnifiedDispatcher;
import com.baidu.searchbox.skin.NightModeHelper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeDispatcherTest {
    static class Page implements CallbackHandler {
        String result;

        @Override
        public void handleSchemeDispatchCallback(String callback, String result) {
            this.result = result;
        }

        @Override
        public String getCurrentPageUrl() {
            return "https://page.example/";
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        new AppContextHolder(RuntimeEnvironment.getApplication());
    }

    @Test
    public void thePageHearsTheCurrentNightMode() throws Exception {
        // The mode is set before each dispatch because the answer reflects the state at the time
        // of the call.
        NightModeHelper.setNightMode(true);
        Page page = new Page();
        assertTrue(new UnifiedDispatcher().dispatch(context,
                new ActivityParams(Uri.parse("baiduboxapp://v1/theme/getNightMode?callback=cb")), page));
        assertEquals(1, new JSONObject(page.result).getJSONObject("data").getInt("isNightMode"));

        NightModeHelper.setNightMode(false);
        page = new Page();
        new UnifiedDispatcher().dispatch(context,
                new ActivityParams(Uri.parse("baiduboxapp://v1/theme/getNightMode?callback=cb")), page);
        assertEquals(0, new JSONObject(page.result).getJSONObject("data").getInt("isNightMode"));
    }

    @Test
    public void anUnknownOrMissingActionFails() throws Exception {
        // Differs from getNightMode only in letter case, which is enough to make it unknown.
        ActivityParams unknown = new ActivityParams(Uri.parse("baiduboxapp://v1/theme/getnightmode?callback=cb"));
        assertFalse(new UnifiedDispatcher().dispatch(context, unknown, new Page()));
        assertEquals(302, unknown.result.getInt("status"));

        ActivityParams none = new ActivityParams(Uri.parse("baiduboxapp://v1/theme"));
        assertFalse(new UnifiedDispatcher().dispatch(context, none, new Page()));
        // 201 marks a missing action, as distinct from 302 for an unknown one.
        assertEquals(201, none.result.getInt("status"));
    }
}
