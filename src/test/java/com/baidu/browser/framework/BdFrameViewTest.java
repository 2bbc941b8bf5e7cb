package com.baidu.browser.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.android.app.event.RxBus;
import com.baidu.browser.abblock.BdActiveAdBlock;
import com.baidu.browser.sailor.platform.jsruntime.IJsAbility;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.music.PlayListParams;
import com.baidu.searchbox.safeurl.SafeUrlInfo;
import com.baidu.searchbox.safeurl.SafeUrlManager;
import com.baidu.searchbox.ng.browser.init.BrowserInitializer;
import com.baidu.searchbox.music.model.Song;
import com.baidu.searchbox.sync.business.favor.db.FavorDbHelper;
import com.baidu.searchbox.sync.business.favor.model.FavorModel;
import com.baidu.searchbox.sync.util.AccountUtils;
import com.baidu.searchbox.util.FontSizeUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class BdFrameViewTest {
    private static final String PAGE = "http://m.example.com/news/1";

    private Activity activity;
    private BdFrameView frame;

    @Before
    public void setUp() {
        new AppContextHolder(RuntimeEnvironment.getApplication());
        // A window an earlier test's main screen cached belongs to that screen.
        WindowCacheManager.releaseInstance();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        frame = new BdFrameView(activity);
        activity.setContentView(frame);
        frame.loadUrl(PAGE);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private android.webkit.WebView page() {
        return frame.getCurrentWindow().getExploreView().getWebView().getCurrentWebView().getSystemWebView();
    }

    /** The tool bar's star keeps the page in the favorites, and the star then shows it. */
    @Test
    public void toolBarStarSavesThePage() throws Exception {
        frame.mNewToolBar.starButton.performClick();
        String uid = AccountUtils.getUid(activity);
        for (int i = 0; i < 100 && !Boolean.TRUE.equals(frame.mNewToolBar.starButton.getTag()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(FavorDbHelper.isFavored(PAGE, uid));
        assertEquals(Boolean.TRUE, frame.mNewToolBar.starButton.getTag());
    }

    /** A page that finished loading is loaded again by the tool bar's refresh (while loading, it stops). */
    @Test
    public void refreshReloadsAFinishedPage() {
        shadowOf(page()).getWebViewClient().onPageStarted(page(), PAGE, null);
        shadowOf(page()).getWebViewClient().onPageFinished(page(), PAGE);
        shadowOf(Looper.getMainLooper()).idle();
        int reloads = shadowOf(page()).getReloadInvocations();
        frame.mNewToolBar.refreshButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(reloads + 1, shadowOf(page()).getReloadInvocations());
    }

    /** A page already in the favorites shows the tool bar's star once it has loaded. */
    @Test
    public void aFavoredPageShowsItsStarOnceLoaded() throws Exception {
        FavorDbHelper.saveFavor(FavorModel.createWithTitle("News", PAGE, null, null), AccountUtils.getUid(activity));
        shadowOf(page()).getWebViewClient().onPageStarted(page(), PAGE, null);
        shadowOf(page()).getWebViewClient().onPageFinished(page(), PAGE);
        for (int i = 0; i < 100 && !Boolean.TRUE.equals(frame.mNewToolBar.starButton.getTag()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Boolean.TRUE, frame.mNewToolBar.starButton.getTag());
    }

    /** A text size picked in the settings applies to the open pages. */
    @Test
    public void fontSizeChangeZoomsThePages() {
        FontSizeUtils.setFontSize(activity, 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FontSizeUtils.indexToPercent(3), page().getSettings().getTextZoom());
    }

    /** With no other music playing, a play list the page sends plays at once and its callback hears "0". */
    @Test
    public void pageMusicPlaysAndAnswersTheCallback() {
        RxBus.post(new PlayListParams("site", 0, 0, new ArrayList<Song>(), "onMusic"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:onMusic({\"errCode\":\"0\"})", shadowOf(page()).getLastLoadedUrl());
    }

    /**
     * A page calls the window's bridges: it goes back and hears how its statistics request ended;
     * the ad block, started with the browser, keeps the rule its detection script found.
     */
    @Test
    public void thePageCallsTheWindowsBridges() throws Exception {
        shadowOf(page()).setCanGoBack(true);
        ((BdWindow.GobackJSInterface) shadowOf(page()).getJavascriptInterface("Bdbox_android_goback")).goBack();
        ((BdWindow.TcStatisticJsInterface) shadowOf(page()).getJavascriptInterface("Bdbox_android_tcstatistic"))
                .sendTcStatistic("", "onTc");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(page()).getGoBackInvocations());
        assertEquals("javascript:onTc(-1)", shadowOf(page()).getLastLoadedUrl());

        BrowserInitializer.getInstance(activity).init();
        for (int i = 0; i < 100 && BdActiveAdBlock.getInstance().mRulesObj == null; i++) {
            Thread.sleep(20);
        }
        String rule = new JSONObject().put("domain", "m.example.com").put("rule", "div.banner").toString();
        ((IJsAbility) shadowOf(page()).getJavascriptInterface("bd_activeadblock")).jsExec("addRule",
                Base64.encodeToString(URLEncoder.encode(rule, "utf-8").getBytes(), Base64.NO_WRAP), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(BdActiveAdBlock.getInstance().getRules().containsKey("m.example.com"));
    }

    /** The safe-URL popup (the payment guard is off) shows its text and its button. */
    @Test
    public void theSafeUrlPopupShowsItsTextAndButton() {
        SafeUrlManager.getInstance().showPopup(frame.getCurrentWindow(), true, 2);
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = SafeUrlManager.getInstance().popupWindow;
        assertTrue(popup != null && popup.isShowing());
        TextView text = popup.getContentView().findViewById(R.id.popup_textview);
        Button button = popup.getContentView().findViewById(R.id.popup_button);
        assertOnScreen(text);
        assertOnScreen(button);
        assertTrue(text.getText().length() > 0);
        assertEquals("Open", button.getText().toString());
        SafeUrlManager.release();
    }

    /** The safe-URL check marks the page verified: its popup shows over the browser's search box. */
    @Test
    public void aVerifiedPageShowsTheSafeUrlPopupOverTheSearchBox() {
        SafeUrlInfo info = new SafeUrlInfo();
        info.verified = true;
        frame.getCurrentWindow().setUrlSafeLevel(PAGE, info, 2);
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = SafeUrlManager.getInstance().popupWindow;
        assertTrue(popup != null && popup.isShowing());
        assertOnScreen(popup.getContentView().findViewById(R.id.popup_textview));
        assertOnScreen(popup.getContentView().findViewById(R.id.popup_button));
        SafeUrlManager.release();
    }

    /** The bottom bar's voice cell shows the voice item: its icon and its word. */
    @Test
    public void theToolBarsVoiceCellShowsItsIconAndWord() {
        ViewGroup item = (ViewGroup) frame.mNewToolBar.voiceContainer.getChildAt(0);
        assertOnScreen(item.getChildAt(0));
        assertOnScreen(item.getChildAt(1));
        assertEquals("Voice", ((TextView) item.getChildAt(1)).getText().toString());
    }

    /** A tel: link with a stored menu opens the menu; each action's label shows whole. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aTelLinkOpensTheStoredMenuWithWholeLabels() throws Exception {
        com.baidu.searchbox.search.enhancement.data.ArrayEnhancementData menu = new com.baidu.searchbox.search.enhancement.data.ArrayEnhancementData();
        menu.setItems(new org.json.JSONArray("[{\"scheme\":\"tel\",\"type\":\"1\",\"actions\":[{\"title\":\"Call now\",\"action\":\"tel:\"},"
                + "{\"title\":\"Text message\",\"action\":\"sms:\"},{\"title\":\"Save contact\",\"action\":\"tel:\"}]}]"));
        com.baidu.searchbox.search.enhancement.EnhancementManager.saveEnhancementEntry(activity, menu);
        assertTrue(shadowOf(page()).getWebViewClient().shouldOverrideUrlLoading(page(), "tel:10086"));
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.GridView grid = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.schema_menu_grid);
        assertEquals(3, grid.getChildCount());
        for (int i = 0; i < 3; i++) {
            TextView label = grid.getChildAt(i).findViewById(R.id.schema_menu_item_text);
            assertOnScreen(label);
            for (int line = 0; line < label.getLineCount(); line++) {
                assertEquals(label.getText() + " cut", 0, label.getLayout().getEllipsisCount(line));
            }
        }
    }

    /** Shown, with a size, and inside the screen. */
    public static void assertOnScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        int screen = view.getResources().getDisplayMetrics().heightPixels;
        assertTrue(view + " at " + at[1] + " is " + view.getWidth() + "x" + view.getHeight(), view.isShown()
                && view.getWidth() > 0 && view.getHeight() > 0 && at[1] >= 0 && at[1] + view.getHeight() <= screen);
    }

    /** The page asks for its resources to be dug out; the dig service on this machine answers data. */
    private View digServed(String data) throws Exception {
        byte[] answer = ("{\"errno\":0,\"data\":{" + data + "}}").getBytes("UTF-8");
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/searchbox", exchange -> {
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The app's start-up lets a release build take only the maker's hosts from the config file.
        com.baidu.searchbox.config.AppConfig.setPartFilter(null);
        java.io.File config = new java.io.File(app.getFilesDir(), com.baidu.searchbox.config.AppConfig.getConfigFileName());
        try (java.io.FileWriter writer = new java.io.FileWriter(config)) {
            writer.write("SERVER_HOST=http://127.0.0.1:" + server.getAddress().getPort() + "\n");
        }
        com.baidu.searchbox.config.AppConfig.reloadConfig(app);
        try {
            shadowOf(page()).getWebViewClient().onPageFinished(page(), PAGE);
            ((BdWindow.SearchEnhanceJSInterface) shadowOf(page()).getJavascriptInterface("Bdbox_android_searchenhance")).digWebResource(PAGE);
            BdWindow window = frame.getCurrentWindow();
            for (int i = 0; i < 250 && org.robolectric.util.ReflectionHelpers.getField(window, "mRecommendView") == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            shadowOf(Looper.getMainLooper()).idle();
            return org.robolectric.util.ReflectionHelpers.getField(window, "mRecommendView");
        } finally {
            server.stop(0);
            config.delete();
            com.baidu.searchbox.config.AppConfig.reloadConfig(app);
            com.baidu.searchbox.search.enhancement.EnhancementManager.enhancementCache.clear();
        }
    }

    private static void assertShown(View view) {
        assertTrue(view + " " + view.getWidth() + "x" + view.getHeight(), view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
    }

    /** A site the dig service offers to subscribe to: its bar shows the title, the add button and close. */
    @Test
    public void aServedSubscriptionShowsItsBar() throws Exception {
        View bar = digServed("\"subscribe\":{\"appid\":\"7\",\"title\":\"Daily news\",\"type\":0,\"subscribed\":1}");
        assertEquals("Daily news", ((TextView) bar.findViewById(R.id.subscribe_title)).getText().toString());
        for (int id : new int[]{R.id.subscribe_title, R.id.subscribe_recommend_add, R.id.subscribe_close,
                R.id.subscribe_forever_close, R.id.subscribe_service_info}) {
            assertShown(bar.findViewById(id));
        }
    }

    /** Words the dig service recommends show in the guide with its title and close. */
    @Test
    public void servedRecommendWordsShowInTheGuide() throws Exception {
        View guide = digServed("\"guide_recommend\":{\"title\":\"Related\",\"suglist\":[{\"sug\":\"alpha\"},{\"sug\":\"beta\"}]}");
        assertEquals("Related", ((TextView) guide.findViewById(R.id.recommeded_guide_word)).getText().toString());
        for (int id : new int[]{R.id.recommeded_guide_word, R.id.recommeded_guide_close_message_button,
                R.id.recommend_scroll_view, R.id.recommeded_guide_checkbox}) {
            assertShown(guide.findViewById(id));
        }
        android.view.ViewGroup words = guide.findViewById(R.id.up_layout);
        assertEquals(2, words.getChildCount());
        assertShown(words.getChildAt(1).findViewById(R.id.recommend_text_view));
    }
}
