/*
 * Tests BrowserDispatcher registered as a page's browser module in a UnifiedDispatcher. Window
 * stands in for the page's host window: it counts close calls and answers whether image search
 * tips may show. It is passed both as the close listener in the constructor and as the image
 * search listener. The dispatch helper asserts that each scheme is accepted and returns the page's
 * callback result as JSON. A browser/search scheme, which this module does not serve, reaches the
 * app's browser module, which starts MainActivity with the search.
 */
package com.baidu.searchbox.schemedispatch.united.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Point;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.MainActivity;
import com.baidu.searchbox.MainActivityTest;
import com.baidu.searchbox.ab.ActivityParams;
import com.baidu.searchbox.ab.CallbackHandler;
import com.baidu.searchbox.schemedispatch.united.UnifiedDispatcher;
import com.baidu.searchbox.schemedispatch.united.module.close.OnCloseListener;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BrowserDispatcherTest {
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

    /**
     * getImageSearchLocation returns null; these tests use only canShow and the tips.
     */
    static class Window implements OnCloseListener, ImageSearchModule.ImageSearchCallback {
        int closed;
        boolean canShow;
        String tips;

        @Override
        public void onClose() {
            closed++;
        }

        @Override
        public Point getImageSearchLocation() {
            return null;
        }

        @Override
        public boolean canShowImageSearch() {
            return canShow;
        }

        @Override
        public void onImageSearchTips(String searchTips) {
            tips = searchTips;
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    private final Window window = new Window();
    private UnifiedDispatcher pageDispatcher;

    @Before
    public void setUp() {
        new AppContextHolder(RuntimeEnvironment.getApplication());
        // As the main browser's page registers its "browser" module.
        BrowserDispatcher browser = new BrowserDispatcher(window);
        browser.setImageSearchListener(window);
        pageDispatcher = new UnifiedDispatcher();
        pageDispatcher.registerDispatcher("browser", browser);
    }

    /**
     * Fails the test if the scheme is not accepted. Returns null when no callback result was sent.
     */
    private JSONObject dispatch(String scheme) throws Exception {
        Page page = new Page();
        assertTrue(pageDispatcher.dispatch(context, new ActivityParams(Uri.parse(scheme)), page));
        return page.result == null ? null : new JSONObject(page.result);
    }

    @Test
    public void thePageClosesItsWindow() throws Exception {
        assertEquals("0", dispatch("baiduboxapp://v1/browser/close?callback=cb").getString("status"));
        assertEquals(1, window.closed);
    }

    @Test
    public void imageSearchTipsShowOnlyWhenTheScreenCanShowThem() throws Exception {
        // While canShow is false, the tips are refused with status 202 and never reach the window.
        assertEquals("202", dispatch("baiduboxapp://v1/browser/imageSearchTips?tips=flowers&callback=cb").getString("status"));
        assertNull(window.tips);
        window.canShow = true;
        assertEquals("0", dispatch("baiduboxapp://v1/browser/imageSearchTips?tips=flowers&callback=cb").getString("status"));
        assertEquals("flowers", window.tips);
    }

    /**
     * The page's browser/search, which its own browser module does not serve, reaches the app's:
     * the main screen searches the query and opens its result page.
     */
    @Test
    public void thePagesSearchSchemeSearchesItsQueryInTheMainBrowser() throws Exception {
        assertEquals("0", dispatch("baiduboxapp://v1/browser/search?query=red%20apples&callback=cb").getString("status"));
        // The search is read back as an activity started from the application context, and the
        // test then builds MainActivity from that intent.
        Intent search = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, search).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The browser URL's word parameter holds the decoded query, so %20 has become a space.
        assertEquals("red apples", Uri.parse(MainActivityTest.browserUrl(main)).getQueryParameter("word"));
    }
}
