package com.baidu.searchbox.schemedispatch.united.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.baidu.browser.sailor.BdSailorWebView;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.ab.ActivityParams;
import com.baidu.searchbox.ab.CallbackHandler;
import com.baidu.searchbox.browser.webapps.data.ManifestInfo;
import com.baidu.searchbox.browser.webapps.ui.AddToHomeScreenDialog;
import com.baidu.searchbox.schemedispatch.united.UnifiedDispatcher;

import java.util.List;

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
            return "https://news.example/app";
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        new AppContextHolder(RuntimeEnvironment.getApplication());
    }

    private JSONObject query() throws Exception {
        Page page = new Page();
        // "webapps" is found in the app's module table.
        assertTrue(new UnifiedDispatcher().dispatch(context, new ActivityParams(Uri.parse(
                "baiduboxapp://v1/webapps/query?callback=cb&starturl=" + Uri.encode("https://news.example/app"))), page));
        JSONObject answer = new JSONObject(page.result);
        assertEquals("0", answer.getString("status"));
        return answer.getJSONObject("data");
    }

    /**
     * A page's "add" opens the add-to-home-screen dialog, which the page's data and icon fill; its
     * title field and OK button are laid out, and OK pins the page's shortcut.
     */
    @Test
    public void addOpensTheDialogWithThePagesDataAndIconAndOkAddsIt() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BdSailorWebView view = new BdSailorWebView(host);
        android.webkit.WebView page = view.getCurrentWebView().getSystemWebView();
        page.loadUrl("https://news.example/add");
        Shadows.shadowOf(page).pushEntryToHistory("https://news.example/add");
        Shadows.shadowOf(page).setFavicon(Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888));
        WebAppsDispatcher dispatcher = new WebAppsDispatcher();
        dispatcher.setWebView(view);
        UnifiedDispatcher pageDispatcher = new UnifiedDispatcher();
        pageDispatcher.registerDispatcher("webapps", dispatcher);
        assertTrue(pageDispatcher.dispatch(host, new ActivityParams(Uri.parse(
                "baiduboxapp://v1/webapps/add?allowinput=true")), new Page()));
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(ShadowDialog.getLatestDialog());
        ManifestInfo shortcut = AddToHomeScreenDialog.getShortcutInfo();
        assertNotNull(shortcut);
        assertEquals("https://news.example/add", shortcut.startUrl);
        assertNotNull(shortcut.icon);

        View decor = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        View title = decor.findViewById(R.id.webapps_title);
        View ok = decor.findViewById(R.id.positive_button);
        assertTrue(title.isShown() && title.getWidth() > 0 && title.getHeight() > 0);
        assertTrue(ok.isShown() && ok.isEnabled() && ok.getWidth() > 0 && ok.getHeight() > 0);
        ok.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        List<ShortcutInfo> pinned = host.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pinned.size());
        assertEquals("https://news.example/add",
                pinned.get(0).getIntent().getStringExtra("key_url"));
    }

    @Test
    public void aWebAppsVisitIsRecordedAndFoundTheNextTime() throws Exception {
        JSONObject first = query();
        assertEquals("0", first.getString("isAdded"));
        assertFalse(first.has("closeCount"));
        // The first query stored the visit, so the second finds its row.
        JSONObject second = query();
        assertEquals("0", second.getString("isAdded"));
        assertEquals("0", second.getString("closeCount"));
    }
}
