/*
 * Tests the datachannel scheme module as a page uses it. A UnifiedDispatcher holds a
 * DataChannelDispatcher bound to a recording web view and a key, and registerReceiver and
 * sendBroadcast schemes become JavaScript calls on that view. Page keeps the result each dispatch
 * reports, and RecordingWebView records each URL given to loadUrl instead of loading it. The tests
 * check delivery, the stop after DataChannelManager.unregister with the key, and the refusal of a
 * command that has no action.
 */
package com.baidu.searchbox.datachannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.ab.ActivityParams;
import com.baidu.searchbox.ab.CallbackHandler;
import com.baidu.searchbox.schemedispatch.united.UnifiedDispatcher;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataChannelDispatcherTest {
    /**
     * Callback handler that keeps only the last result string and reports a fixed page URL.
     */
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

    static class RecordingWebView extends BdSailorWebView {
        final List<String> loaded = new ArrayList<>();

        RecordingWebView(Context context) {
            super(context);
        }

        @Override
        public void loadUrl(String url) {
            // Records the URL instead of loading it, so delivered JavaScript can be read back in
            // order.
            loaded.add(url);
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    private RecordingWebView webView;
    private UnifiedDispatcher pageDispatcher;
    private String key;

    @Before
    public void setUp() {
        new AppContextHolder(RuntimeEnvironment.getApplication());
        webView = new RecordingWebView(context);
        // The key is built from this test instance, and unregistering the same key later stops
        // delivery to this page.
        key = DataChannelUtils.buildKey("lightBrowser", this);
        // As the light browser registers the module for its page.
        pageDispatcher = new UnifiedDispatcher();
        pageDispatcher.registerDispatcher("datachannel", new DataChannelDispatcher(webView, key));
    }

    private boolean dispatch(String scheme, Page page) {
        return pageDispatcher.dispatch(context, new ActivityParams(Uri.parse(scheme)), page);
    }

    @Test
    public void aBroadcastReachesThePageThatListensUntilItsOwnerLeaves() throws Exception {
        Page page = new Page();
        assertTrue(dispatch("baiduboxapp://v1/datachannel/registerReceiver?action=com.example.NEWS&jscallback=onNews&callback=cb", page));
        // Status "0" in the JSON result marks the registration as accepted.
        assertEquals("0", new JSONObject(page.result).getString("status"));
        // A second page (or the same one) sends on the channel.
        assertTrue(dispatch("baiduboxapp://v1/datachannel/sendBroadcast?action=com.example.NEWS&data=hello", new Page()));
        // Runs any delivery posted to the main looper before the loaded URLs are counted.
        ShadowLooper.idleMainLooper();
        assertEquals(1, webView.loaded.size());
        // The data reaches the jscallback name as a quoted string argument: data=hello becomes
        // javascript:onNews("hello");.
        assertEquals("javascript:onNews(\"hello\");", webView.loaded.get(0));

        // The screen that owns the page goes away: nothing more reaches the page.
        DataChannelManager.unregister(key);
        // The dispatch result is not checked here; the test only checks that no second URL reaches
        // the web view.
        dispatch("baiduboxapp://v1/datachannel/sendBroadcast?action=com.example.NEWS&data=again", new Page());
        ShadowLooper.idleMainLooper();
        assertEquals(1, webView.loaded.size());
    }

    @Test
    public void aCommandWithoutActionIsRefused() throws Exception {
        Page page = new Page();
        ActivityParams params = new ActivityParams(Uri.parse("baiduboxapp://v1/datachannel/sendBroadcast?data=x"));
        // The dispatch returns false and writes status 201 into the params' result, so the reason
        // is read from params rather than from the page.
        assertFalse(pageDispatcher.dispatch(context, params, page));
        assertEquals("201", params.result.getString("status"));
    }
}
