package com.baidu.searchbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.baidu.android.app.account.AbstractBoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.browser.framework.BdFrameView;
import com.baidu.browser.framework.BdFrameViewTest;
import com.baidu.browser.menu.MenuItemView;
import com.baidu.searchbox.browser.BrowserLauncher2;
import com.baidu.searchbox.config.DefaultPrefs;
import com.baidu.searchbox.newtips.NewTipsManager;
import com.baidu.searchbox.newtips.NewTipsUiHandler;
import com.baidu.searchbox.newtips.type.NewTipsNodeID;
import com.baidu.searchbox.skin.NightModeHelper;
import com.baidu.searchbox.socialshare.ScreenshotShareManager;
import com.baidu.searchbox.socialshare.screenshortshare.SystemScreenshotShareActivity;
import com.baidu.searchbox.util.Utility;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void aFreshInstallOpensOnTheIntroductionWhoseProtocolLinkOpensTheProtocolAndWhoseEntranceOpensTheHomeWhichRunsTheLaunchTasksOnce()
            throws Exception {
        // The default preferences of an earlier test's application hold its launch state, and an
        // earlier test's home leaves its new tips manager and its launch tasks' account listener.
        ReflectionHelpers.setStaticField(DefaultPrefs.class, "sInstance", null);
        NewTipsManager.release();
        BoxAccountManagerFactory.release();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        MainActivity activity = controller.get();
        TextView protocol = activity.findViewById(R.id.introduction_service_protocol);
        assertNotNull(protocol);
        assertLaidOut(activity.findViewById(R.id.introduction_entrance));
        assertNull(activity.findViewById(R.id.introduction_skip_btn));
        assertNull(activity.findViewById(R.id.home_feed_bar));

        Spanned text = (Spanned) protocol.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        links[0].onClick(protocol);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsCommonActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(activity.getString(R.string.service_protocal), opened.getStringExtra("title"));

        activity.findViewById(R.id.introduction_entrance).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.findViewById(R.id.home_feed_bar));

        // Leaving the home (or its second frame) sets up the global environment: the launch tasks
        // run once, none fails, and the new tips manager answers a screen's node.
        controller.pause().resume();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("LaunchTaskManager".equals(thread.getName())) {
                thread.join(60000);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        int launchListeners = 0;
        for (Object listener : ((AbstractBoxAccountManager) BoxAccountManagerFactory.getBoxAccountManager(activity)).mListeners) {
            if (listener instanceof LaunchLoginStatusListener) {
                launchListeners++;
            }
        }
        assertEquals(1, launchListeners);
        assertEquals(0, ShadowLog.getLogsForTag("LaunchTaskManager").size());

        final List<NewTipsNodeID> answered = new ArrayList<NewTipsNodeID>();
        NewTipsUiHandler handler = new NewTipsUiHandler() {
            @Override
            protected void hideTip(NewTipsNodeID id) {
                answered.add(id);
            }

            @Override
            protected void showNumTip(NewTipsNodeID id, String num) {
                answered.add(id);
            }
        };
        handler.registerNode(NewTipsNodeID.DownloadActivity);
        handler.register();
        shadowOf(Looper.getMainLooper()).idle();
        handler.unregister();
        assertEquals(1, answered.size());
    }

    @Test
    public void theHomeLaysOutItsFeedAndItsTabsSideBySideAndATapOnATabSwitchesToIt() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertLaidOut(activity.findViewById(R.id.home_searchbox_view));
        assertLaidOut(activity.findViewById(R.id.home_feed_container));
        TabHost host = activity.findViewById(android.R.id.tabhost);
        TabWidget tabs = host.getTabWidget();
        assertEquals(5, tabs.getTabCount());
        for (int i = 0; i < tabs.getTabCount(); i++) {
            assertLaidOut(tabs.getChildTabViewAt(i));
        }
        assertEquals(0, host.getCurrentTab());
        tabs.getChildTabViewAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, host.getCurrentTab());
    }

    /** Each tab's icon, picked or not, stands out from the home's background (a white one vanished). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachTabsIconsStandOutFromTheHomesBackground() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        int page = ((ColorDrawable) activity.getWindow().getDecorView().getBackground()).getColor();
        TabWidget tabs = ((TabHost) activity.findViewById(android.R.id.tabhost)).getTabWidget();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            for (int id : new int[]{R.id.home_tab_item_unselected_icon, R.id.home_tab_item_selected_icon}) {
                ImageView icon = tabs.getChildTabViewAt(i).findViewById(id);
                if (icon != null) {
                    Bitmap art = ((BitmapDrawable) icon.getDrawable()).getBitmap();
                    assertNotEquals("tab " + i, page, art.getPixel(art.getWidth() / 2, art.getHeight() / 2));
                }
            }
        }
    }

    /** Night mode turns the home dark: its window background and tab labels take the night skin's colours. */
    @Test
    public void nightModeTurnsTheHomeDark() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NightModeHelper.setNightMode(true);
        try {
            assertEquals(0xFF191919, ((ColorDrawable) activity.getWindow().getDecorView().getBackground()).getColor());
            TextView label = ((TabHost) activity.findViewById(android.R.id.tabhost)).getTabWidget()
                    .getChildTabViewAt(1).findViewById(R.id.home_tab_item_label);
            assertEquals(0xFF999999, label.getCurrentTextColor());
        } finally {
            NightModeHelper.setNightMode(false);
        }
    }

    private static void assertLaidOut(View view) {
        assertTrue(view + " is " + view.getWidth() + "x" + view.getHeight(),
                view.getWidth() > 0 && view.getHeight() > 0);
    }

    /** A query handed in by WEB_SEARCH is searched: its result page opens in the main browser. */
    @Test
    public void aWebSearchIntentSearchesItsQueryInTheBrowser() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_WEB_SEARCH).putExtra("query", "weather today")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("weather today", Uri.parse(browserUrl(activity)).getQueryParameter("word"));
    }

    /**
     * A query typed in the search box opens a result URL with each parameter once, encoded: the
     * box's own "sa" in place of the source's, the frame's timing points as one JSON array.
     */
    @Test
    public void aTypedQueryOpensAResultUrlWithEachParameterOnce() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent("com.baidu.searchbox.action.SEARCH").putExtra("search_source", "widget")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        EditText box = (EditText) find(activity.getWindow().getDecorView(), EditText.class);
        box.setText("blue sky");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();

        Uri result = Uri.parse(browserUrl(activity));
        List<String> names = new ArrayList<>();
        for (String pair : result.getEncodedQuery().split("&")) {
            names.add(pair.substring(0, pair.indexOf('=')));
        }
        assertEquals(names.toString(), new HashSet<>(names).size(), names.size());
        assertEquals("blue sky", result.getQueryParameter("word"));
        assertTrue(result.getQueryParameter("sa").endsWith("kb"));
        assertEquals(10, new JSONArray(result.getQueryParameter("prims")).getJSONObject(0).getInt("id"));
    }

    /**
     * A result opened from a search in a new window opens in a window of its own. The windows
     * switcher then shows both windows as cards; a tap on one picks it, and the switcher's menu
     * opens a new window's search.
     */
    @Test
    public void aResultOfANewWindowSearchOpensInANewWindowAndTheSwitcherShowsAndPicksIt() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Utility.ACTION_BROWSER).putExtra(Utility.EXTRA_URL, "http://m.example.com/a")).setup();
        shadowOf(Looper.getMainLooper()).idle();
        BdFrameView frame = (BdFrameView) find(main.get().getWindow().getDecorView(), BdFrameView.class);
        assertEquals(1, frame.mWindowWrapper.getWindowList().size());

        BrowserLauncher2.launchUrl(main.get(), "http://m.example.com/b", "b", true);
        main.newIntent(shadowOf(main.get()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, frame.mWindowWrapper.getWindowList().size());

        frame.switchToMultiWindow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<View> cards = new ArrayList<>();
        collect(main.get().getWindow().getDecorView(), R.id.id_stack_view_card_root, cards);
        assertEquals(2, cards.size());
        for (View card : cards) {
            assertLaidOut(card);
            TextView title = card.findViewById(R.id.id_stack_view_title_text);
            assertLaidOut(title);
            assertTrue(title.getText().length() > 0);
        }
        cards.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(frame.mWindowWrapper.getWindowList().get(0), frame.getCurrentWindow());

        frame.switchToMultiWindow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.get().findViewById(R.id.id_multi_window_menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View content = shadowOf(main.get().getApplication()).getLatestPopupWindow().getContentView();
        TextView newWindow = content.findViewById(R.id.multi_window_pop_create_normal_window);
        assertLaidOut(newWindow);
        assertEquals("New window", newWindow.getText().toString());
        newWindow.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        EditText box = (EditText) find(main.get().getWindow().getDecorView(), EditText.class);
        box.setText("blue sky");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        main.newIntent(shadowOf(main.get()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, frame.mWindowWrapper.getWindowList().size());
    }

    /**
     * The browser's more button opens its menu: each row on screen with a label of its own, and
     * Cancel; its Windows row opens the windows switcher.
     */
    @Test
    public void theBrowsersMenuShowsItsRowsAndItsWindowsRowOpensTheSwitcher() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(Utility.ACTION_BROWSER).putExtra(Utility.EXTRA_URL, "http://m.example.com/a")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        BdFrameView frame = (BdFrameView) find(activity.getWindow().getDecorView(), BdFrameView.class);
        frame.mSearchbox.getMoreIconView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View content = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        List<View> titles = new ArrayList<>();
        collect(content, R.id.common_menu_item_title, titles);
        HashSet<String> labels = new HashSet<>();
        View windows = null;
        for (View title : titles) {
            BdFrameViewTest.assertOnScreen(title);
            labels.add(((TextView) title).getText().toString());
            windows = "Windows".equals(((TextView) title).getText().toString()) ? title : windows;
        }
        assertEquals(labels.toString(), titles.size(), labels.size());
        assertTrue(labels.toString(), labels.size() > 10 && windows != null);
        BdFrameViewTest.assertOnScreen(content.findViewById(R.id.cancel));
        while (!(windows instanceof MenuItemView)) {
            windows = (View) windows.getParent();
        }
        windows.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<View> cards = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), R.id.id_stack_view_card_root, cards);
        assertEquals(1, cards.size());
        assertLaidOut(cards.get(0));
    }

    private static void collect(View view, int id, List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /** When a package is added, the browser's page is refreshed (after the package changes settle). */
    @Test
    public void anAddedPackageRefreshesTheBrowsersPage() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(Utility.ACTION_BROWSER).putExtra(Utility.EXTRA_URL, "http://m.example.com/apps")).setup();
        // Leaving the screen once sets up the global environment, which listens for package changes.
        controller.pause().resume();
        MainActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        BdFrameView frame = (BdFrameView) find(activity.getWindow().getDecorView(), BdFrameView.class);
        android.webkit.WebView page = frame.getCurrentWindow().getExploreView().getWebView().getCurrentWebView().getSystemWebView();
        int reloads = shadowOf(page).getReloadInvocations();
        activity.getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.app")));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(reloads + 1, shadowOf(page).getReloadInvocations());
    }

    /** The URL that the activity opened in its main browser, or null. */
    public static String browserUrl(Activity activity) {
        for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null;
                next = shadowOf(activity).getNextStartedActivity()) {
            if (Utility.ACTION_BROWSER.equals(next.getAction())) {
                return next.getStringExtra(Utility.EXTRA_URL);
            }
        }
        return null;
    }

    static View find(View view, Class<?> type) {
        if (type.isInstance(view) && (view.isShown() || !(view instanceof TextView))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The media store as the screenshot watcher reads it: one image, added now. */
    public static class OneImageMediaStore extends ContentProvider {
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{path, System.currentTimeMillis() / 1000});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A screenshot taken while the home runs opens the screenshot share layer with that picture. */
    @Test
    public void aScreenshotTakenWhileTheHomeRunsOpensTheShareLayer() {
        // The launch state is kept in a preference store that outlives a test; it is put back after.
        String launchState = DefaultPrefs.getInstance().getString("KEY_LAUNCH_STATE", null);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        MainActivity activity = home.get();
        // A watch and subscription left by an earlier test's home (one a process) are dropped first.
        ReflectionHelpers.callInstanceMethod(activity, "unregisterSocialShareListener");
        // What the home's global set-up does for the screenshot share (the rest of that set-up runs once a process).
        ReflectionHelpers.callInstanceMethod(activity, "registerSocialShareListener");
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(activity.getApplication()).clearNextStartedActivities();
        // The launch time is kept a process; an earlier test's clock may have run past this test's.
        ScreenshotShareManager.launchTime = System.currentTimeMillis();

        OneImageMediaStore.path = "/sdcard/Pictures/Screenshots/Screenshot_1.png";
        Robolectric.buildContentProvider(OneImageMediaStore.class).create("media");
        activity.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        shadowOf(Looper.getMainLooper()).idle();

        Intent share = shadowOf(activity.getApplication()).getNextStartedActivity();
        while (share != null && !SystemScreenshotShareActivity.class.getName().equals(share.getComponent().getClassName())) {
            share = shadowOf(activity.getApplication()).getNextStartedActivity();
        }
        assertNotNull(share);
        assertEquals(OneImageMediaStore.path, share.getStringExtra("extra_image_uri"));
        home.pause().stop().destroy();
        if (launchState == null) {
            DefaultPrefs.getInstance().remove("KEY_LAUNCH_STATE");
        } else {
            DefaultPrefs.getInstance().putString("KEY_LAUNCH_STATE", launchState);
        }
    }

    /** A result that comes back while the introduction shows, before the home exists, is dropped. */
    @Test
    public void aResultThatArrivesDuringTheIntroductionIsDropped() {
        ReflectionHelpers.setStaticField(DefaultPrefs.class, "sInstance", null);
        NewTipsManager.release();
        BoxAccountManagerFactory.release();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        activity.onActivityResult(1, Activity.RESULT_CANCELED, null);
        assertNull(activity.mainContext);
    }
}
