package com.baidu.searchbox.schemedispatch.united;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.ab.ActivityParams;
import com.baidu.searchbox.ab.BaseDispatcher;
import com.baidu.searchbox.ab.CallbackHandler;
import com.baidu.searchbox.ab.SubDispatcher;
import com.baidu.searchbox.util.Utility;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UnifiedDispatcherTest {
    /**
     * Keeps the last callback name and result, so a test can check what the page was sent, or that
     * it was sent nothing.
     */
    static class Page implements CallbackHandler {
        String callback;
        String result;

        @Override
        public void handleSchemeDispatchCallback(String callback, String result) {
            this.callback = callback;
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
        // The app's context holder, as the application sets it up at start.
        new AppContextHolder(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aModuleSchemeReachesItsDispatcherAndAnswersThePage() throws Exception {
        Page page = new Page();
        ActivityParams params = new ActivityParams(Uri.parse("baiduboxapp://v16/theme/getNightMode?callback=onMode"));
        assertTrue(new UnifiedDispatcher().dispatch(context, params, page));
        assertEquals("onMode", page.callback);
        JSONObject answer = new JSONObject(page.result);
        assertEquals("0", answer.getString("status"));
        // The expected flag follows the app's current night mode: 1 when it is on, 0 when it is
        // off.
        assertEquals(Utility.isNightMode() ? 1 : 0, answer.getJSONObject("data").getInt("isNightMode"));
        // Asking only whether the scheme would be taken runs nothing.
        assertTrue(UnitedSchemeDispatcher.canDispatch(context, Uri.parse("baiduboxapp://v16/theme/getNightMode"), "inside"));
    }

    @Test
    public void anUnknownModuleIsNotSupported() throws Exception {
        ActivityParams params = new ActivityParams(Uri.parse("baiduboxapp://v1/nosuchmodule/open"));
        assertFalse(new UnifiedDispatcher().dispatch(context, params, new Page()));
        // 302 is the status written into the result for a module that has no dispatcher.
        assertEquals("302", params.result.getString("status"));
        assertFalse(UnitedSchemeDispatcher.dispatch(context, Uri.parse("baiduboxapp://v1/nosuchmodule/open")));
    }

    /**
     * Records the path it is called with and always accepts. It stands in for a page-owned theme
     * module, and returning null means it has no sub-dispatchers.
     */
    public static class PageThemeDispatcher extends BaseDispatcher {
        String action;

        @Override
        public Class<? extends SubDispatcher> getSubDispatcher(String path) {
            return null;
        }

        @Override
        public boolean invoke(Context context, ActivityParams params, CallbackHandler handler) {
            action = params.getPath(false);
            return true;
        }
    }

    @Test
    public void aPagesOwnDispatcherComesBeforeTheAppsModule() {
        UnifiedDispatcher dispatcher = new UnifiedDispatcher();
        PageThemeDispatcher own = new PageThemeDispatcher();
        dispatcher.registerDispatcher("theme", own);
        Page page = new Page();
        assertTrue(dispatcher.dispatch(context, new ActivityParams(Uri.parse("baiduboxapp://v16/theme/getNightMode?callback=cb")), page));
        assertEquals("getNightMode", own.action);
        // The page got no callback, which shows the app's theme module never ran.
        assertNull(page.callback);
    }
}
