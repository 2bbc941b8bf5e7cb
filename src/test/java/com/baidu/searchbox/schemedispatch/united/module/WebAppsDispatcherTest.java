/*
 * Tests the "webapps" scheme module on both of its paths: add, which opens the add-to-home-screen
 * dialog, and query, which looks up a start url's record. add runs on a dispatcher registered by
 * hand and given a BdSailorWebView, whose system WebView is seeded with a url and favicon so the
 * dialog's shortcut data can be read back. query goes through the app's own module table, and two
 * calls in a row show that the first one stores the visit that the second one finds.
 */
package com.baidu.searchbox.schemedispatch.united.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.baidu.browser.sailor.BdSailorWebView;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.ab.ActivityParams;
import com.baidu.searchbox.ab.CallbackHandler;
import com.baidu.searchbox.browser.webapps.data.ManifestInfo;
import com.baidu.searchbox.browser.webapps.ui.AddToHomeScreenDialog;
import com.baidu.searchbox.schemedispatch.united.UnifiedDispatcher;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WebAppsDispatcherTest {
    static class Page implements CallbackHandler {
        String result;

        @Override
        public void handleSchemeDispatchCallback(String callback, String result) {
            this.result = result;
        }

        @Override
        public String getCurrentPageUrl() {
            // Matches the starturl used in query and the url loaded in the add test.
            return "https://news.example/app";
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        new AppContextHolder(RuntimeEnvironment.getApplication());
    }

    /**
     * Sends webapps/query for the same url as the page and checks it was handled with status "0",
     * then returns only the "data" object.
     */
    private JSONObject query() throws Exception {
        Page page = new Page();
        // "webapps" is found in the app's module table.
        assertTrue(new UnifiedDispatcher().dispatch(context, new ActivityParams(Uri.parse(
                "baiduboxapp://v1/webapps/query?callback=cb&starturl=" + Uri.encode("https://news.example/app"))), page));
        JSONObject answer = new JSONObject(page.result);
        assertEquals("0", answer.getString("status"));
        return answer.getJSONObject("data");
    }

    /** A page's "add" opens the add-to-home-screen dialog, which the page's data and icon fill. */
    @Test
    public void addOpensTheDialogWithThePagesDataAndIcon() {
        // The dialog needs a real started activity as host, and the dispatch below uses it as its
        // context.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BdSailorWebView view = new BdSailorWebView(host);
        // The shadowed system WebView inside the Sailor view is where the url history and favicon
        // are set.
        android.webkit.WebView page = view.getCurrentWebView().getSystemWebView();
        page.loadUrl("https://news.example/app");
        // The shadow needs a history entry and a favicon, or the module would read no page url or
        // icon; the 16x16 bitmap only has to exist.
        Shadows.shadowOf(page).pushEntryToHistory("https://news.example/app");
        Shadows.shadowOf(page).setFavicon(Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888));
        WebAppsDispatcher dispatcher = new WebAppsDispatcher();
        // The web view must be given before dispatch, because add takes its page data from it.
        dispatcher.setWebView(view);
        UnifiedDispatcher pageDispatcher = new UnifiedDispatcher();
        // Registering "webapps" on this dispatcher sends add to this instance, which holds the web
        // view.
        pageDispatcher.registerDispatcher("webapps", dispatcher);
        assertTrue(pageDispatcher.dispatch(host, new ActivityParams(Uri.parse(
                "baiduboxapp://v1/webapps/add?allowinput=true")), new Page()));
        // The dialog shows only after queued main-looper work runs, so the looper is idled before
        // any check.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(ShadowDialog.getLatestDialog());
        // The dialog keeps the shortcut in static state, so it is read through the class.
        ManifestInfo shortcut = AddToHomeScreenDialog.getShortcutInfo();
        assertNotNull(shortcut);
        assertEquals("https://news.example/app", shortcut.startUrl);
        assertNotNull(shortcut.icon);
    }

    @Test
    public void aWebAppsVisitIsRecordedAndFoundTheNextTime() throws Exception {
        JSONObject first = query();
        assertEquals("0", first.getString("isAdded"));
        // With no stored row yet, the answer has no closeCount key.
        assertFalse(first.has("closeCount"));
        // The first query stored the visit, so the second finds its row.
        JSONObject second = query();
        assertEquals("0", second.getString("isAdded"));
        assertEquals("0", second.getString("closeCount"));
    }
}
