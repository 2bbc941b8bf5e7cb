package com.baidu.searchbox.comic.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.ab.ActivityParams;
import com.baidu.searchbox.comic.ComicRechargeActivity;
import com.baidu.searchbox.comic.model.ComicBookInfo;
import com.baidu.searchbox.comic.model.ComicChapter;
import com.baidu.searchbox.comic.model.ComicChapterInfo;
import com.baidu.searchbox.comic.model.ComicChapterManager;
import com.baidu.searchbox.comic.utils.ComicSchemeHandler;
import com.baidu.searchbox.schemedispatch.united.UnifiedDispatcher;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ComicReaderScreensTest {

    private static void collect(View v, StringBuilder out, WebView[] web) {
        if (v instanceof WebView && web[0] == null) {
            web[0] = (WebView) v;
        }
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.append('[').append(((TextView) v).getText()).append(']');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out, web);
            }
        }
    }

    /** The comic page's openreader command, as the light browser registers it, opens a reader. */
    private static Intent openReader(String saveContent) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        JSONObject params = new JSONObject()
                .put("comic", new JSONObject().put("id", "c42").put("name", "Comic").put("save_content", saveContent))
                .put("chapter", new JSONObject().put("cid", "7").put("ctsrc", "http://127.0.0.1/comic/c42/7")
                        .put("index", 1).put("cur_pic", 2).put("pic_sum", 10));
        UnifiedDispatcher dispatcher = new UnifiedDispatcher();
        dispatcher.registerDispatcher("comic", new ComicSchemeHandler());
        boolean handled = dispatcher.dispatch(host, new ActivityParams(
                Uri.parse("baiduboxapp://v16/comic/openreader?params=" + Uri.encode(params.toString()))), (com.baidu.searchbox.ab.CallbackHandler) null);
        assertTrue(handled);
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A comic that is not saved for offline reading opens in the web reader at its chapter page. */
    @Test
    public void webReaderLoadsTheChapter() throws Exception {
        Intent next = openReader("0");
        assertEquals(ComicReaderWebViewActivity.class.getName(), next.getComponent().getClassName());
        ComicReaderWebViewActivity reader = Robolectric.buildActivity(ComicReaderWebViewActivity.class, next).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        StringBuilder texts = new StringBuilder();
        WebView[] web = new WebView[1];
        collect(reader.getWindow().getDecorView(), texts, web);
        assertEquals("2/10", reader.bottomBar.indicator.getText().toString());
        assertNotNull(web[0]);
        String url = Shadows.shadowOf(web[0]).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://127.0.0.1/comic/c42/7"));
    }

    /**
     * A comic saved for offline reading opens in the native reader at its chapter's picture, its
     * top bar (with the add-to-shelf button), float bar and bottom bar's controls laid out.
     */
    @Test
    public void nativeReaderShowsThePicturePositionAndItsBars() throws Exception {
        Intent next = openReader("1");
        assertEquals(ComicNativeReaderActivity.class.getName(), next.getComponent().getClassName());
        ComicNativeReaderActivity reader = Robolectric.buildActivity(ComicNativeReaderActivity.class, next).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(reader.isFinishing());
        assertEquals("2/10", reader.bottomBar.indicator.getText().toString());
        View decor = reader.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        for (int id : new int[] {R.id.tv_add_shelf, R.id.reader_float, R.id.tv_pre_chapter, R.id.comic_seekbar,
                R.id.tv_next_chapter, R.id.iv_back, R.id.iv_turn_mode, R.id.iv_bulb, R.id.iv_orientation,
                R.id.iv_share, R.id.iv_menu}) {
            View v = decor.findViewById(id);
            assertTrue(v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        }
        int[] top = new int[2];
        int[] bottom = new int[2];
        reader.topBar.getLocationInWindow(top);
        reader.bottomBar.getLocationInWindow(bottom);
        assertTrue(top[1] + reader.topBar.getHeight() < bottom[1]);
    }

    /** The saved comic's chapter, once its two pages arrive, shows them as pages with a size. */
    @Test
    public void nativeReaderShowsTheChapterPages() throws Exception {
        ComicNativeReaderActivity reader = Robolectric.buildActivity(ComicNativeReaderActivity.class,
                openReader("1")).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The comic's chapter list, as its load gives it, then the chapter's pages.
        reader.comicBook.addChapters(ComicChapterManager.parseChapters(new JSONArray()
                .put(new JSONObject().put("cid", "7").put("index", "1").put("chapter_pay_type", "0"))));
        ComicChapterInfo chapter = reader.comicBook.getCurrentChapter();
        ComicChapter pages = new ComicChapter.ComicChapterBuilder().setInfo(chapter).setStatusCode(100)
                .parsePages(new JSONArray()
                        .put(new JSONObject().put("width", "100").put("height", "150").put("picture_url", "http://127.0.0.1/1.png"))
                        .put(new JSONObject().put("width", "100").put("height", "150").put("picture_url", "http://127.0.0.1/2.png")))
                .build();
        new ChapterFetchCallback(new ChapterFetchRunnable(reader), chapter).handlePageResult(pages, 200);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View decor = reader.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        java.util.List<View> shown = new java.util.ArrayList<>();
        findPages(decor, shown);
        assertFalse(shown.isEmpty());
        for (View page : shown) {
            assertTrue(page.getWidth() > 0 && page.getHeight() > 0);
        }
    }

    /** In the default, vertically scrolling turn mode a tap in the middle of a page brings back the reader's bars. */
    @Test
    public void tapOnAPageBringsBackTheBars() throws Exception {
        ComicNativeReaderActivity reader = Robolectric.buildActivity(ComicNativeReaderActivity.class,
                openReader("1")).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        reader.comicBook.addChapters(ComicChapterManager.parseChapters(new JSONArray()
                .put(new JSONObject().put("cid", "7").put("index", "1").put("chapter_pay_type", "0"))));
        ComicChapterInfo chapter = reader.comicBook.getCurrentChapter();
        new ChapterFetchCallback(new ChapterFetchRunnable(reader), chapter).handlePageResult(new ComicChapter.ComicChapterBuilder()
                .setInfo(chapter).setStatusCode(100).parsePages(new JSONArray().put(new JSONObject().put("width", "100")
                        .put("height", "150").put("picture_url", "http://127.0.0.1/1.png")).put(new JSONObject().put("width", "100")
                        .put("height", "150").put("picture_url", "http://127.0.0.1/2.png"))).build(), 200);
        // The bars hide themselves shortly after the chapter is shown.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        View decor = reader.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        View pages = NativeReaderContentView.getContentView(reader.contentView);
        assertTrue(pages.isShown() && !reader.barsShown);
        long now = android.os.SystemClock.uptimeMillis();
        float x = pages.getWidth() / 2f;
        float y = com.baidu.searchbox.common.util.DisplayUtils.getDisplayHeight(reader) / 2f;
        pages.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        pages.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(reader.barsShown);
    }

    private static void findPages(View v, java.util.List<View> out) {
        if (v instanceof ZoomableScrollView) {
            out.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                findPages(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Back after ten seconds' reading asks to add the comic to the shelf, its message laid out. */
    @Test
    public void backAsksToAddTheComicToTheShelf() throws Exception {
        ComicNativeReaderActivity reader = Robolectric.buildActivity(ComicNativeReaderActivity.class,
                openReader("1")).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        reader.startTime -= 10;
        reader.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        View decor = dialog.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        decor.layout(0, 0, 480, decor.getMeasuredHeight());
        TextView message = decor.findViewById(R.id.dialog_message);
        assertEquals(reader.getString(R.string.comic_reader_add_shelf_msg), message.getText().toString());
        assertTrue(message.isShown() && message.getWidth() > 0 && message.getHeight() > 0);
    }

    /** The reader's buy button opens the recharge screen; back closes it with the "not paid" result. */
    @Test
    public void rechargeOpensFromTheReader() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ComicRechargeActivity.launchWithParams(host, 1, new JSONObject().put("source", "reader").toString());
        Intent next = Shadows.shadowOf(host).getNextStartedActivityForResult().intent;
        Activity recharge = Robolectric.buildActivity(ComicRechargeActivity.class, next).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(recharge.isFinishing());
        recharge.findViewById(R.id.back).performClick();
        assertTrue(recharge.isFinishing());
        assertEquals(1, Shadows.shadowOf(recharge).getResultCode());
    }

    /** A reader opened from search shows the channel guide once laid out; its close button hides it. */
    @Test
    public void channelGuideShowsAndCloses() throws Exception {
        Intent next = openReader("0");
        next.putExtra("params", new JSONObject(next.getStringExtra("params"))
                .put("slog", new JSONObject().put("source", "search")).toString());
        ComicReaderWebViewActivity reader = Robolectric.buildActivity(ComicReaderWebViewActivity.class, next).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View decor = reader.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        for (int id : new int[] {R.id.guide_title, R.id.guide_desp, R.id.ok, R.id.close}) {
            View v = decor.findViewById(id);
            assertTrue(v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 && ((TextView) v).getText().length() > 0);
        }
        View close = decor.findViewById(R.id.close);
        close.performClick();
        assertFalse(close.isShown());
    }

    /** Paged to its end, the saved comic shows its last page; the rank answer fills three slots. */
    @Test
    public void lastPageShowsTheRankedComics() throws Exception {
        ComicNativeReaderActivity reader = Robolectric.buildActivity(ComicNativeReaderActivity.class,
                openReader("1")).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        reader.comicBook.addChapters(ComicChapterManager.parseChapters(new JSONArray()
                .put(new JSONObject().put("cid", "7").put("index", "1").put("chapter_pay_type", "0"))));
        ComicChapterInfo chapter = reader.comicBook.getCurrentChapter();
        new ChapterFetchCallback(new ChapterFetchRunnable(reader), chapter).handlePageResult(new ComicChapter.ComicChapterBuilder()
                .setInfo(chapter).setStatusCode(100).parsePages(new JSONArray().put(new JSONObject().put("width", "100").put("height", "150")
                        .put("picture_url", "http://127.0.0.1/1.png")).put(new JSONObject().put("width", "100")
                        .put("height", "150").put("picture_url", "http://127.0.0.1/2.png"))).build(), 200);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Paging past the last picture prepares the page after the last chapter, as loadNextChapter does.
        reader.comicBook.prepareChapterPage(2);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View decor = reader.getWindow().getDecorView();
        java.util.List<View> lists = new java.util.ArrayList<>();
        findType(decor, android.support.v7.widget.RecyclerView.class, lists);
        android.support.v7.widget.RecyclerView pages = (android.support.v7.widget.RecyclerView) lists.get(0);
        pages.scrollToPosition(pages.getAdapter().getItemCount() - 1);
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        lists.clear();
        findType(decor, ComicLastPageView.class, lists);
        ComicLastPageView last = (ComicLastPageView) lists.get(0);
        java.util.List<com.baidu.searchbox.comic.network.RankRequest.RankItem> ranks = new java.util.ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            ranks.add(new com.baidu.searchbox.comic.network.RankRequest.RankItem("c" + i, "Comic " + i, "http://127.0.0.1/" + i + ".png"));
        }
        new LastPageRecommendCallback(last).onSuccess(ranks, 200);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        decor.layout(0, 0, 480, 800);
        for (int i = 0; i < 3; i++) {
            TextView title = last.recommendViews.get(i).findViewById(R.id.title);
            assertEquals("Comic " + (i + 1), title.getText().toString());
            assertTrue(title.isShown() && title.getWidth() > 0 && title.getHeight() > 0);
        }
        assertTrue(last.findViewById(R.id.btn).getWidth() > 0 && last.findViewById(R.id.desp).getHeight() > 0);
    }

    private static void findType(View v, Class<?> type, java.util.List<View> out) {
        if (type.isInstance(v)) {
            out.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                findType(((ViewGroup) v).getChildAt(i), type, out);
            }
        }
    }

    /** The bottom bar's catalogue button opens the chapter panel; it lists the chapters and tapping one reads it. */
    @Test
    public void chapterPanelListsAndPicksAChapter() throws Exception {
        ComicNativeReaderActivity reader = Robolectric.buildActivity(ComicNativeReaderActivity.class,
                openReader("1")).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        JSONArray chapters = new JSONArray();
        for (int i = 1; i <= 3; i++) {
            chapters.put(new JSONObject().put("cid", String.valueOf(6 + i)).put("index", String.valueOf(i)).put("chapter_pay_type", "0"));
        }
        reader.comicBook.addChapters(ComicChapterManager.parseChapters(chapters));
        View decor = reader.getWindow().getDecorView();
        decor.findViewById(R.id.iv_menu).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        ViewGroup list = reader.sidePanel.findViewById(R.id.rv_chapter);
        assertTrue(list.isShown() && list.getHeight() > 0);
        assertEquals(3, list.getChildCount());
        // Newest first: the first cell is chapter 3.
        View third = list.getChildAt(0);
        TextView number = third.findViewById(R.id.tv_chapter);
        assertTrue(number.getWidth() > 0 && number.getHeight() > 0);
        assertEquals("3", number.getText().toString());
        third.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("9", reader.comicBook.getCurrentChapter().getChapterId());
    }

    /** A locked chapter's ad page, as the page list builds it, lays out its buy buttons over the ad. */
    @Test
    public void adPageBuilds() throws Exception {
        ComicNativeReaderActivity reader = Robolectric.buildActivity(ComicNativeReaderActivity.class,
                openReader("1")).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ComicAdView page = new ComicAdView(reader, reader.comicBook, reader.orientation, reader.turnMode, null);
        page.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 480, 800);
        for (int id : new int[] {R.id.buy_book, R.id.book_price, R.id.buy_chapters, R.id.ad_view}) {
            View v = page.findViewById(id);
            assertTrue(v.getWidth() > 0 && v.getHeight() > 0);
        }
        assertTrue(page.findViewById(R.id.buy_layout).getBottom() <= page.findViewById(R.id.ad_layout).getTop());
    }

    /** Ad info that names no category leaves the ad image unset instead of crashing the reader. */
    @Test
    public void adInfoWithoutCategoryIsSkipped() throws Exception {
        ComicNativeReaderActivity reader = Robolectric.buildActivity(ComicNativeReaderActivity.class,
                openReader("1")).setup().get();
        ComicAdView page = new ComicAdView(reader, reader.comicBook, reader.orientation, reader.turnMode, null);
        new ImageSetupTask(new ImageResultCallback(page), new ComicBookInfo()).run();
        assertNull(ComicAdView.getAdImage(page).getController());
    }
}
