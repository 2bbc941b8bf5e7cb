package com.baidu.searchbox.discovery.novel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.discovery.novel.pager.NovelPagerTabHost;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The novel sub-pages that a page's openSubPage command opens, chosen by its pagetype. */
@RunWith(RobolectricTestRunner.class)
public class NovelSubPagesTest {

    static void collect(View v, StringBuilder texts, WebView[] web) {
        if (v instanceof WebView && web[0] == null) {
            web[0] = (WebView) v;
        }
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            texts.append('[').append(((TextView) v).getText()).append(']');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), texts, web);
            }
        }
    }

    /** Runs openSubPage for the page type, starts the screen it asked for and returns the page it loads. */
    static String open(String pageType, Class<? extends Activity> expected) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JSONObject json = new JSONObject();
        json.put("url", "http://127.0.0.1/novel/page" + pageType);
        json.put("method", "get");
        json.put("args", "");
        json.put("title", "Page " + pageType);
        json.put("needParams", "0");
        json.put("pagetype", pageType);
        assertTrue(new NovelNavigator(app).openSubPage(json.toString()));
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(expected, started).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        WebView[] web = new WebView[1];
        collect(activity.getWindow().getDecorView(), new StringBuilder(), web);
        assertNotNull(web[0]);
        // The page fills the screen under its title bar.
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        assertTrue(((View) web[0].getParent()).getHeight() > 400);
        return Shadows.shadowOf(web[0]).getLastLoadedUrl();
    }

    @Test
    public void secondPage() throws Exception {
        assertEquals("http://127.0.0.1/novel/page0", open("0", DiscoveryNovelSecondActivity.class));
    }

    @Test
    public void detailPage() throws Exception {
        assertEquals("http://127.0.0.1/novel/page1", open("1", DiscoveryNovelDetailActivity.class));
    }

    /** A detail page asked for with the app's params but without post data adds no "null" param. */
    @Test
    public void detailPageWithoutPostDataAddsNoNullParam() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity detail = Robolectric.buildActivity(DiscoveryNovelDetailActivity.class,
                new Intent(app, DiscoveryNovelDetailActivity.class).putExtra("key_request_url", "http://127.0.0.1/n")).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        WebView[] web = new WebView[1];
        collect(detail.getWindow().getDecorView(), new StringBuilder(), web);
        String loaded = Shadows.shadowOf(web[0]).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("http://127.0.0.1/n") && !loaded.endsWith("&null"));
    }

    @Test
    public void searchResultPage() throws Exception {
        assertEquals("http://127.0.0.1/novel/page2", open("2", DiscoveryNovelSearchResultActivity.class));
    }

    @Test
    public void specialPage() throws Exception {
        assertEquals("http://127.0.0.1/novel/page3", open("3", DiscoveryNovelSpecialActivity.class));
    }

    /** An unknown page type, or a command without one of its required fields, opens nothing. */
    @Test
    public void unknownOrIncompleteCommandOpensNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JSONObject json = new JSONObject().put("url", "http://127.0.0.1/novel/x").put("method", "get")
                .put("args", "").put("title", "X").put("needParams", "0").put("pagetype", "9");
        assertFalse(new NovelNavigator(app).openSubPage(json.toString()));
        json.put("pagetype", "0").remove("title");
        assertFalse(new NovelNavigator(app).openSubPage(json.toString()));
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
    }

    /** A novel page's script opens the next page through the Bdbox_android_novel interface its screen adds. */
    @Test
    public void pageScriptOpensTheNextPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity second = Robolectric.buildActivity(DiscoveryNovelSecondActivity.class,
                new Intent(app, DiscoveryNovelSecondActivity.class).putExtra("key_request_url", "http://127.0.0.1/n")
                        .putExtra("key_need_params", false)).setup().get();
        WebView[] web = new WebView[1];
        collect(second.getWindow().getDecorView(), new StringBuilder(), web);
        Object script = Shadows.shadowOf(web[0]).getJavascriptInterface("Bdbox_android_novel");
        JSONObject json = new JSONObject().put("url", "http://127.0.0.1/novel/detail").put("method", "get")
                .put("args", "").put("title", "Detail").put("needParams", "0").put("pagetype", "1");
        assertTrue(((NovelJavaScriptInterface) script).openSubPage(json.toString()));
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(DiscoveryNovelDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://127.0.0.1/novel/detail", started.getStringExtra("key_request_url"));
    }

    /**
     * The detail page's openCatalog shows the catalogue: the served chapters as rows under its
     * title, and the bookmark tab the book's two bookmarks.
     */
    @Test
    public void catalogueListsChaptersAndBookmarks() throws Exception {
        DiscoveryNovelDetailActivity detail = openCatalogue();
        assertEquals("5 chapters", detail.chapterTitleView.getText().toString());
        assertTrue(detail.chapterTitleView.isShown() && detail.chapterTitleView.getWidth() > 0);
        assertEquals(5, detail.chapterListView.getChildCount());
        TextView row = detail.chapterListView.getChildAt(4).findViewById(R.id.chapter_name);
        assertTrue(row.getText().toString().startsWith("Chapter") && row.getWidth() > 0 && row.getHeight() > 0);
        assertEquals(2, detail.bookmarkListView.getChildCount());
        assertTrue(detail.bookmarkListView.getHeight() > 0 && detail.bookmarkEmptyLayout.getVisibility() != View.VISIBLE);
    }

    /** A tap on the catalogue's second tab turns to the bookmarks page; a tap beside the tabs closes the catalogue. */
    @Test
    public void catalogueTabTapTurnsThePage() throws Exception {
        DiscoveryNovelDetailActivity detail = openCatalogue();
        NovelPagerTabHost host = detail.pagerTabHost;
        tap(detail, host.tabBar.getChildAt(1), 0);
        assertEquals(1, host.viewPager.getCurrentItem());
        assertTrue(host.tabBar.getChildAt(1).isSelected() && host.getVisibility() == View.VISIBLE);
        tap(detail, host.tabBar.getChildAt(1), host.tabBar.getChildAt(1).getWidth() + 10);
        assertEquals(View.GONE, host.getVisibility());
    }

    /** Taps the screen dx pixels right of the view's left edge, at its middle. */
    private static void tap(Activity activity, View view, int dx) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View decor = activity.getWindow().getDecorView();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            decor.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + dx + 5, at[1] + view.getHeight() / 2f, 0));
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the detail page's catalogue of a served book with five chapters and two bookmarks, laid out on a phone's screen. */
    private static DiscoveryNovelDetailActivity openCatalogue() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JSONObject json = new JSONObject().put("url", "http://127.0.0.1/novel/detail").put("method", "get")
                .put("args", "").put("title", "Detail").put("needParams", "0").put("pagetype", "1");
        assertTrue(new NovelNavigator(app).openSubPage(json.toString()));
        DiscoveryNovelDetailActivity detail = Robolectric.buildActivity(DiscoveryNovelDetailActivity.class,
                Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        WebView[] web = new WebView[1];
        collect(detail.getWindow().getDecorView(), new StringBuilder(), web);
        NovelJavaScriptInterface script = (NovelJavaScriptInterface) Shadows.shadowOf(web[0]).getJavascriptInterface("Bdbox_android_novel");
        assertTrue(script.openCatalog(new JSONObject().put("gid", "42").put("cpsrc", "http://127.0.0.1/novel/42")
                .put("name", "Book").put("author", "Author").put("image", "").put("newchapter", "5").toString()));
        // The book server is not reachable here: the loader ends with the error view; the catalogue then comes.
        for (int i = 0; i < 500 && detail.errorView.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        com.baidu.android.readersdk.Catalog catalog = new com.baidu.android.readersdk.Catalog("42", true, "");
        for (int i = 1; i <= 5; i++) {
            catalog.addItem(new com.baidu.android.readersdk.CatalogItem("c" + i, "Chapter " + i, ""));
        }
        new ChapterCatalogCallback(detail).onCatalogLoaded(catalog);
        com.baidu.android.readersdk.BookMarkList marks = new com.baidu.android.readersdk.BookMarkList() {
            @Override
            public int getBookmarksCount() {
                return 2;
            }

            @Override
            public com.baidu.android.readersdk.BookMark getBookmarks(int index) {
                return new com.baidu.android.readersdk.BookMark(index * 2, "0");
            }
        };
        detail.contentHandler.obtainMessage(3, marks).sendToTarget();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The catalogue slides in (its end selects the first tab) before the user taps it.
        for (int i = 0; i < 100 && detail.pagerTabHost.getAnimation() != null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        View decor = detail.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        return detail;
    }
}
