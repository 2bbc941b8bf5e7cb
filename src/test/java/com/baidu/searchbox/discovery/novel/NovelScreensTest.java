package com.baidu.searchbox.discovery.novel;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.webkit.WebView;

import com.baidu.android.app.event.BusRegistry;
import com.baidu.android.ext.widget.SwipeListView;
import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.android.readersdk.BookInfo;
import com.baidu.searchbox.R;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.database.SearchBoxDownloadControl;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.discovery.novel.guide.NovelNewUserBonusData;
import com.baidu.searchbox.discovery.novel.guide.NovelNewUserBonusRequest;
import com.baidu.searchbox.story.NovelBookInfo;
import com.baidu.searchbox.story.NovelPayActivity;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.task.NovelBaseTask;
import com.baidu.searchbox.story.readflow.ReadFlowManager;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

import sun.misc.Unsafe;

@RunWith(RobolectricTestRunner.class)
public class NovelScreensTest {

    private static Activity start(Class<? extends Activity> cls, Intent intent) {
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String texts(Activity activity) {
        StringBuilder texts = new StringBuilder();
        NovelSubPagesTest.collect(activity.getWindow().getDecorView(), texts, new WebView[1]);
        return texts.toString();
    }

    private static String loadedUrl(Activity activity) {
        WebView[] web = new WebView[1];
        NovelSubPagesTest.collect(activity.getWindow().getDecorView(), new StringBuilder(), web);
        assertNotNull(web[0]);
        return Shadows.shadowOf(web[0]).getLastLoadedUrl();
    }

    private static int shelfRows(Application app, long gid, int expected) throws Exception {
        int rows = -1;
        for (int i = 0; i < 100 && rows != expected; i++) {
            Thread.sleep(50);
            try (Cursor c = SearchBoxDownloadControl.getInstance(app).queryNovelByGid(gid)) {
                rows = c == null ? 0 : c.getCount();
            }
        }
        return rows;
    }

    /**
     * The follow update that the add-to-shelf dialog broadcasts reaches the home's NovelCardReceiver,
     * which puts the book on the shelf; the same update (same timestamp) again is handled once only.
     */
    @Test
    public void followUpdateAddsTheBookToTheShelfOnce() throws Exception {
        ReflectionHelpers.setStaticField(SearchBoxDownloadControl.class, "sInstance", null);
        ReflectionHelpers.setStaticField(NovelBookShelfManager.class, "instance", null);
        Application app = RuntimeEnvironment.getApplication();
        start(NovelHomeActivity.class, new Intent(app, NovelHomeActivity.class));
        Intent intent = new Intent("com.baidu.searchbox.discovery.novel.ACTION_NOVEL_FOLLOW_UPDATE");
        intent.putExtra("key_novel_info", new NovelBookInfo(new BookInfo("4711", "Book", 1, 0, "0", 0f, "One", null)));
        intent.putExtra("key_novel_add_bookshelf", true);
        intent.putExtra("key_timestamp", System.currentTimeMillis());
        intent.setPackage(app.getPackageName());
        app.sendBroadcast(intent);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shelfRows(app, 4711, 1));

        SearchBoxDownloadControl.getInstance(app).deleteByGid(4711);
        assertEquals(0, shelfRows(app, 4711, 0));
        app.sendBroadcast(intent);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
        assertEquals(0, shelfRows(app, 4711, 0));
    }

    /** The personal page loads the address its caller hands in, with the request parameters added. */
    @Test
    public void personalPageLoadsItsAddress() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscoveryNovelPersonalActivity.class);
        intent.putExtra("key_request_url", "http://127.0.0.1/novel/personal");
        intent.putExtra("key_need_params", true);
        String url = loadedUrl(start(DiscoveryNovelPersonalActivity.class, intent));
        assertTrue(url, url.startsWith("http://127.0.0.1/novel/personal"));
    }

    /** The novel search screen puts the word it is started with into its search box. */
    @Test
    public void searchShowsTheWord() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscoveryNovelSearchActivity.class);
        intent.putExtra("word", " three body ");
        Activity activity = start(DiscoveryNovelSearchActivity.class, intent);
        String texts = texts(activity);
        assertTrue(texts, texts.contains("[three body]"));
        // The suggestion list comes in once the frame has settled.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        View list = activity.findViewById(R.id.search_suggestion_list);
        assertTrue(list instanceof SwipeListView);
        assertTrue(list.getWidth() > 0 && list.getHeight() > 0);
    }

    /**
     * A novel page's follow puts the book on the shelf under its gid, its unfollow takes it off;
     * its purchase opens the pay page on the server's web address.
     */
    @Test
    public void followStoresTheBookUnderItsGidAndPurchaseOpensThePayPage() throws Exception {
        ReflectionHelpers.setStaticField(SearchBoxDownloadControl.class, "sInstance", null);
        ReflectionHelpers.setStaticField(NovelBookShelfManager.class, "instance", null);
        Application app = RuntimeEnvironment.getApplication();
        Activity second = start(DiscoveryNovelSecondActivity.class, new Intent(app, DiscoveryNovelSecondActivity.class)
                .putExtra("key_request_url", "http://127.0.0.1/n").putExtra("key_need_params", false));
        WebView[] web = new WebView[1];
        NovelSubPagesTest.collect(second.getWindow().getDecorView(), new StringBuilder(), web);
        NovelJavaScriptInterface script =
                (NovelJavaScriptInterface) Shadows.shadowOf(web[0]).getJavascriptInterface("Bdbox_android_novel");
        JSONObject book = new JSONObject().put("gid", "4712").put("name", "Book").put("author", "One")
                .put("newchapter", "Ch 2").put("cpsrc", "src").put("follow", "1");
        script.follow(book.toString());
        assertEquals(1, shelfRows(app, 4712, 1));
        assertEquals(0, shelfRows(app, 0, 0));
        // The shelf shows the book's row with its newest chapter.
        NovelHomeActivity home = (NovelHomeActivity) start(NovelHomeActivity.class,
                new Intent(app, NovelHomeActivity.class).putExtra("param", "{\"tab\":\"1000\"}"));
        View row = null;
        for (int i = 0; i < 100 && row == null; i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            for (int p = 0; p < home.bookshelfTab.adapter.getCount(); p++) {
                if (home.bookshelfTab.adapter.getItems().get(p).getGid() == 4712) {
                    row = home.bookshelfTab.adapter.getView(p, null, new FrameLayout(home));
                }
            }
        }
        TextView latest = row.findViewById(R.id.novel_line_two_content);
        assertEquals("Ch 2", latest.getText().toString());
        // It reads on the row's background.
        int back = ((android.graphics.drawable.GradientDrawable) row.findViewById(R.id.container).getBackground().getCurrent()).getColor().getDefaultColor();
        assertTrue(android.support.v4.graphics.ColorUtils.calculateContrast(latest.getCurrentTextColor(), back) > 4.5);
        script.follow(book.put("follow", "0").toString());
        assertEquals(0, shelfRows(app, 4712, 0));

        Shadows.shadowOf(app).clearNextStartedActivities();
        script.purchaseNovel(new JSONObject().put("source", "s").toString());
        Intent pay = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(NovelPayActivity.class.getName(), pay.getComponent().getClassName());
        String url = pay.getStringExtra("bdsb_light_start_url");
        assertTrue(url, url.startsWith(AppConfig.getBaseUrl() + "/web?"));
    }

    /** The reader menu's web comment opens the comment page at the command's address. */
    @Test
    public void webCommentLoadsTheCommentPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscoveryNovelWebCommentActivity.class);
        intent.putExtra("bdsb_light_start_url", "http://127.0.0.1/novel/comment");
        String url = loadedUrl(start(DiscoveryNovelWebCommentActivity.class, intent));
        assertTrue(url, url.startsWith("http://127.0.0.1/novel/comment"));
    }

    /** A shelf book that redirects to a third-party page opens that page. */
    @Test
    public void thirdDetailLoadsTheRedirect() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscoveryThirdNovelDetailActivity.class);
        intent.putExtra("bdsb_light_start_url", "http://127.0.0.1/novel/third");
        String url = loadedUrl(start(DiscoveryThirdNovelDetailActivity.class, intent));
        assertTrue(url, url.startsWith("http://127.0.0.1/novel/third"));
    }

    /** Writing a comment without a user name shows the empty editor and asks for the name first. */
    @Test
    public void writeCommentAsksForTheUserName() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, DiscoveryNovelWriteCommentActivity.class);
        intent.putExtra("gid", 4711L);
        Activity activity = start(DiscoveryNovelWriteCommentActivity.class, intent);
        String texts = texts(activity);
        assertTrue(texts, texts.contains("[" + activity.getString(R.string.novel_comment_text_num, "225") + "]"));
        Intent next = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(NovelInputUserNameActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4711L, next.getLongExtra("gid", -1));
    }

    /** With a stored user name, the name screen goes straight on to the book's comments and closes. */
    @Test
    public void inputUserNameWithStoredNameOpensTheComments() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("key_novel_user_name", "reader").commit();
        Intent intent = new Intent(app, NovelInputUserNameActivity.class);
        intent.putExtra("gid", 4711L);
        intent.putExtra("key_from", 1);
        Activity activity = start(NovelInputUserNameActivity.class, intent);
        assertTrue(activity.isFinishing());
        Intent next = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(DiscoveryNovelCommentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("reader", next.getStringExtra("username"));
        assertEquals(4711L, next.getLongExtra("gid", -1));
    }

    /**
     * Without a stored name the screen asks the server for one behind its hidden dialog; with no
     * server the answer reaches the dialog, which closes with the screen.
     */
    @Test
    public void inputUserNameWithoutNameAndNoServerClosesWithTheNetError() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, NovelInputUserNameActivity.class).putExtra("gid", 4711L);
        NovelInputUserNameActivity activity =
                Robolectric.buildActivity(NovelInputUserNameActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
    }

    /**
     * The name typed in the dialog goes to the server (here this machine), and the name it answers
     * is stored as the reader's name.
     */
    @Test
    public void inputUserNameStoresTheAnsweredName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/searchbox", exchange -> {
            String asked = exchange.getRequestURI() + new String(exchange.getRequestBody().readAllBytes(), UTF_8);
            byte[] answer = ("{\"errno\":0,\"data\":{\"novel\":{\"username\":{\"dataset\":[{\"errcode\":0,\"name\":\""
                    + (asked.contains("ReaderLi") ? "ReaderLi" : "") + "\"}]}}}}").getBytes(UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        // The tasks' address is read from the app's config once; it is pointed at the server.
        Field base = NovelBaseTask.class.getField("baseUrl");
        Unsafe unsafe = ReflectionHelpers.getStaticField(Unsafe.class, "theUnsafe");
        Object old = unsafe.getObject(unsafe.staticFieldBase(base), unsafe.staticFieldOffset(base));
        unsafe.putObject(unsafe.staticFieldBase(base), unsafe.staticFieldOffset(base),
                "http://127.0.0.1:" + server.getAddress().getPort() + "/searchbox?action=novel&type=");
        try {
            NovelInputUserNameActivity activity = Robolectric.buildActivity(NovelInputUserNameActivity.class,
                    new Intent(app, NovelInputUserNameActivity.class).putExtra("gid", 4711L)).setup().get();
            BaseDialog dialog = (BaseDialog) ShadowDialog.getLatestDialog();
            for (int i = 0; i < 100 && !dialog.isShowing(); i++) {
                Thread.sleep(50);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
            ((EditText) dialog.findViewById(R.id.input_text)).setText("ReaderLi");
            dialog.getBuilder().mPositiveButton.performClick();
            for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
                Thread.sleep(50);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("ReaderLi", NovelUtility.getNovelUserName(app));
        } finally {
            unsafe.putObject(unsafe.staticFieldBase(base), unsafe.staticFieldOffset(base), old);
            server.stop(0);
        }
    }

    /** The comment list shows its title, and its bottom bar opens the comment writer for the book. */
    @Test
    public void commentListOpensTheWriter() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, DiscoveryNovelCommentActivity.class);
        intent.putExtra("gid", 4711L);
        intent.putExtra("username", "reader");
        Activity activity = start(DiscoveryNovelCommentActivity.class, intent);
        String texts = texts(activity);
        assertTrue(texts, texts.contains("[" + activity.getString(R.string.novel_all_comment) + "]"));
        activity.findViewById(R.id.novel_comment_bottom_bar).performClick();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(DiscoveryNovelWriteCommentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4711L, next.getLongExtra("gid", -1));
    }

    /** The page's shelf guide opens the float guide once, showing the shelf position guide. */
    @Test
    public void shelfGuideShowsOnce() {
        Application app = RuntimeEnvironment.getApplication();
        // The new-user bonus guide showed up a moment ago, so the shelf guide is the one to show.
        NovelNewUserBonusRequest.recordShowUp();
        new ShelfGuideRunnable(new NovelJavaScriptInterface(app, null)).run();
        Intent next = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(NovelFloatGuideActivity.class.getName(), next.getComponent().getClassName());
        Activity guide = start(NovelFloatGuideActivity.class, next);
        assertNotNull(guide.findViewById(R.id.novel_shelf_position_guide_close_btn));
        new ShelfGuideRunnable(new NovelJavaScriptInterface(app, null)).run();
        assertEquals(null, Shadows.shadowOf(app).getNextStartedActivity());
    }

    /** The new-user bonus reply opens the float guide with the bonus card: its title and reclaim button laid out. */
    @Test
    public void newUserBonusGuideShowsTheCard() {
        NovelNewUserBonusData bonus = new NovelNewUserBonusData();
        bonus.setTitle("Gift");
        bonus.setSubtitle("http://127.0.0.1:9/gift.png");
        bonus.setDesc("Three books");
        bonus.setButtonText("Take");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NovelFloatGuideActivity.class)
                .putExtra("guide_type", "new_user_bonus").putExtra("extra", bonus);
        Activity guide = start(NovelFloatGuideActivity.class, intent);
        assertTrue(texts(guide), texts(guide).contains("[Gift]"));
        View reclaim = guide.findViewById(R.id.novel_new_user_bonus_reclaim_btn);
        assertTrue(reclaim.isShown() && reclaim.getWidth() > 0 && reclaim.getHeight() > 0);
    }

    /** The reader's home refresh event (ReadFlowManager.postHomeRefresh) makes the home's shelf read the shelf again. */
    @Test
    public void homeRefreshEventReloadsTheShelf() {
        // Homes of earlier tests were never destroyed and still hold the event's subscription.
        ReflectionHelpers.setStaticField(BusRegistry.class, "instance", null);
        Application app = RuntimeEnvironment.getApplication();
        // Opened on the shelf tab ("tab" 1000 + 0), as a page's link to the shelf does.
        NovelHomeActivity home = (NovelHomeActivity) start(NovelHomeActivity.class,
                new Intent(app, NovelHomeActivity.class).putExtra("param", "{\"tab\":\"1000\"}"));
        final int[] refreshed = new int[1];
        home.bookshelfTab.adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                refreshed[0]++;
            }
        });
        ReadFlowManager.postHomeRefresh();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(refreshed[0] > 0);
    }
}
