package com.baidu.searchbox.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.android.readersdk.BookInfo;
import com.baidu.android.readersdk.ReaderManager;
import com.baidu.android.readersdk.ReaderManagerCallback;
import com.baidu.searchbox.R;
import com.baidu.searchbox.database.SearchBoxDownloadControl;
import com.baidu.searchbox.discovery.novel.view.pay.NovelPayManager;
import com.baidu.searchbox.story.data.OnlineBookInfo;
import com.baidu.searchbox.story.readflow.ReadFlowHistoryCallback;
import com.baidu.searchbox.story.readflow.ReadFlowManager;
import com.baidu.searchbox.story.readflow.ReadTimeActInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReaderScreensTest {

    private static ListView findList(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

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

    private static Activity start(Class<? extends Activity> cls, Intent intent) {
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Intent next(Class<?> expected) {
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private static String texts(Activity activity) {
        StringBuilder sb = new StringBuilder();
        collect(activity.getWindow().getDecorView(), sb, new WebView[1]);
        return sb.toString();
    }

    private static BookInfo book() {
        return new BookInfo("4711", "Book", 1, 0, "0", 0f, "One", null);
    }

    /** The reader's "not signed in" button opens the login screen, which opens the account's sign-in. */
    @Test
    public void notLoginButtonOpensLogin() {
        Application app = RuntimeEnvironment.getApplication();
        ReaderManagerCallbackImpl callback = new ReaderManagerCallbackImpl(app);
        callback.onReaderButtonListener(app, ReaderManagerCallback.ReaderButtonType.NOT_LOGIN, book(), null)
                .onClick(new View(app));
        Intent intent = next(ReaderLoginActivity.class);
        assertEquals(1002, intent.getIntExtra("LOGIN_REQUEST_CODE", 0));
        start(ReaderLoginActivity.class, intent);
        Intent signIn = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals("com.baidu.android.app.account.BoxLoginActivity", signIn.getComponent().getClassName());
    }

    /** The reader's "not paid" button opens the pay page for the book. */
    @Test
    public void notPayButtonOpensThePayPage() {
        Application app = RuntimeEnvironment.getApplication();
        ReaderManagerCallbackImpl callback = new ReaderManagerCallbackImpl(app);
        callback.onReaderButtonListener(app, ReaderManagerCallback.ReaderButtonType.NOT_PAY, book(), null)
                .onClick(new View(app));
        Intent intent = next(NovelPayActivity.class);
        Activity pay = start(NovelPayActivity.class, intent);
        WebView[] web = new WebView[1];
        collect(pay.getWindow().getDecorView(), new StringBuilder(), web);
        assertNotNull(web[0]);
        String url = Shadows.shadowOf(web[0]).getLastLoadedUrl();
        assertTrue(url, url.contains("action=novel_pay&data=%7B%22gid%22%3A%224711%22"));
    }

    /** The reader asks for the speech library: the install dialog shows. */
    @Test
    public void speechLibDialogShows() {
        Application app = RuntimeEnvironment.getApplication();
        new ReaderManagerCallbackImpl(app).showDownloadSpeechLib(new ArrayList<>(Arrays.asList("m1", "m2")));
        start(DownloadSpeechLibDialogActivity.class, next(DownloadSpeechLibDialogActivity.class));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
    }

    /** A story download that needs the pay page asks the server for the offline size; unreachable, it closes with the network error. */
    @Test
    public void payDownloadStoryClosesWithoutTheServer() throws Exception {
        ContentValues values = new ContentValues();
        values.put("gid", 4711L);
        values.put("key_exist_story", false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayDownloadStoryActivity.class);
        intent.putExtra("key_novel_values", values);
        Activity activity = start(PayDownloadStoryActivity.class, intent);
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
    }

    /** The chapter ad screen's "buy" marks the chapter as bought through the ad and closes. */
    @Test
    public void readerAdvertisementBuyMarksTheChapter() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReaderAdvertisementActivity.class);
        intent.putExtra("gid", "4711");
        intent.putExtra("cid", "7");
        Activity activity = start(ReaderAdvertisementActivity.class, intent);
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.ad_to_buy).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(1, NovelPayManager.getInstance().getInt("7"));
    }

    /** The reader settings screen lists the reader's settings. */
    @Test
    public void readerSettingsListsTheSettings() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReaderSettingsActivity.class);
        Activity activity = start(ReaderSettingsActivity.class, intent);
        // The list is laid out by itself at a phone's size, so its rows exist without waiting
        // for a frame of the window.
        ListView list = findList(activity.getWindow().getDecorView());
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        String texts = texts(activity);
        assertTrue(texts, texts.contains("[Page turn effect]"));
        assertTrue(texts, texts.contains("[Turn pages with volume keys]"));
        // The timeouts and prefetch offer their choices; signed out, no auto-buy is offered.
        assertTrue(texts, texts.contains("[5 minutes]") && texts.contains("[1 hour]") && texts.contains("[3 chapters]"));
        assertFalse(texts, texts.contains("[Auto-buy next chapter]"));
        View choice = findText(list, "5 minutes");
        while (!choice.isClickable()) {
            choice = (View) choice.getParent();
        }
        choice.performClick();
        assertEquals(5, ReaderManager.getInstance(activity).getScreenOffTimeValue());
    }

    /** A read-time history whose tiers are all taken keeps its last tier taken as well, so that tier's banner stays away. */
    @Test
    public void theLastTierOfAReadTimeHistoryIsKeptAsTaken() throws Exception {
        org.json.JSONObject history = new org.json.JSONObject().put("novel", new org.json.JSONObject().put("readtimeacts",
                new org.json.JSONObject().put("acts", new org.json.JSONArray()
                        .put(new org.json.JSONObject().put("readtime", 30).put("adopted", 1))
                        .put(new org.json.JSONObject().put("readtime", 60).put("adopted", 1)))));
        ReadFlowManager manager = ReadFlowManager.getInstance();
        new ReadFlowHistoryCallback(manager, false).onHistoryResponse(200, null, ReadTimeActInfo.fromJson(history));
        assertTrue(manager.isReadtimeAdopted(30));
        assertTrue(manager.isReadtimeAdopted(60));
    }

    /** The reader starts a book whose id is empty as the first book of its session. */
    @Test
    public void aBookWithAnEmptyIdStartsInTheReader() {
        ReaderManagerCallbackImpl.shelfSynced = false;
        new ReaderManagerCallbackImpl(RuntimeEnvironment.getApplication())
                .onStart(new BookInfo("", "Book", 1, 0, "0", 0f, "One", null));
        assertFalse(ReaderManagerCallbackImpl.shelfSynced);
    }

    /** Recreated, as on a rotation, the reader settings screen holds one settings list, still for its book. */
    @Test
    public void aRecreatedReaderSettingsScreenHoldsOneSettingsListForItsBook() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReaderSettingsActivity.class);
        intent.putExtra("gid", "4711");
        ActivityController<ReaderSettingsActivity> controller = Robolectric.buildActivity(ReaderSettingsActivity.class, intent).setup();
        controller.recreate();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> fragments = controller.get().getSupportFragmentManager().getFragments();
        assertEquals(1, fragments.size());
        assertEquals(4711L, ((ReaderSettingsActivity.ReaderSettingsFragment) fragments.get(0)).gid);
    }

    private static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The notification's close button reaches the reader's VoicePlayReceiver, which stops the voice play and removes the play notification. */
    @Test
    public void closeNotificationRemovesThePlayNotification() {
        Application app = RuntimeEnvironment.getApplication();
        Activity reader = Robolectric.buildActivity(Activity.class).setup().get();
        ReaderManagerCallbackImpl callback = new ReaderManagerCallbackImpl(app);
        callback.onCreate(reader, null);
        callback.showPlayNotification(book(), 1, null);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        app.sendBroadcast(new Intent("com.baidu.searchbox.novel.close_noti"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, Shadows.shadowOf(nm).size());
    }

    /** A progress report sent to the UpdateStoryProgressReceiver is saved for the book on the shelf; a percentage above 100 is kept as 0. */
    @Test
    public void progressReceiverSavesTheProgress() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReflectionHelpers.setStaticField(SearchBoxDownloadControl.class, "sInstance", null);
        OnlineBookInfo shelfBook = new OnlineBookInfo();
        shelfBook.setGid(4711);
        shelfBook.setBookName("Book");
        SearchBoxDownloadControl.getInstance(app).addOnlineBook(shelfBook, true);
        Intent intent = new Intent(app, UpdateStoryProgressReceiver.class);
        intent.putExtra("book_info_id", "4711");
        intent.putExtra("book_info_type", 0);
        intent.putExtra("book_info_read_progress", 42f);
        intent.putExtra("book_info_read_position", "rps:3_100");
        intent.putExtra("book_info_current_chapter", "Three");
        app.sendBroadcast(intent);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        String position = null;
        for (int i = 0; i < 100 && !"rps:3_100".equals(position); i++) {
            Thread.sleep(50);
            try (Cursor c = SearchBoxDownloadControl.getInstance(app).queryNovelByGid(4711)) {
                if (c != null && c.moveToFirst()) {
                    position = c.getString(c.getColumnIndex("viewposition"));
                }
            }
        }
        assertEquals("rps:3_100", position);

        intent.putExtra("book_info_read_progress", 120f);
        intent.putExtra("book_info_read_position", "rps:4_0");
        app.sendBroadcast(intent);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        String progress = null;
        for (int i = 0; i < 100 && !"rps:4_0".equals(position); i++) {
            Thread.sleep(50);
            try (Cursor c = SearchBoxDownloadControl.getInstance(app).queryNovelByGid(4711)) {
                if (c != null && c.moveToFirst()) {
                    position = c.getString(c.getColumnIndex("viewposition"));
                    progress = c.getString(c.getColumnIndex("viewprogress"));
                }
            }
        }
        assertEquals("rps:4_0", position);
        assertEquals(0f, Float.parseFloat(progress), 0f);
    }

    /** The chapter ad screen, as the reader opens it, shows a picture ad (type 2) in its tappable region. */
    @Test
    public void readerAdvertisementShowsThePictureInItsClickRegion() throws Exception {
        ReaderAdvertisementActivity activity = showPictureAd(480, 800);
        assertTrue(activity.adViewImage.isShown() && activity.adViewImage.getWidth() > 0 && activity.adViewImage.getHeight() > 0);
        assertTrue(activity.adViewClickRegion.hasOnClickListeners() && activity.adViewClickRegion.getHeight() > 0);
        for (int id : new int[] {R.id.easy_info, R.id.ad_intro1, R.id.ad_intro2, R.id.ad_to_buy}) {
            TextView text = activity.findViewById(id);
            assertTrue(text.isShown() && text.getText().length() > 0 && text.getWidth() > 0 && text.getHeight() > 0);
        }
    }

    /** In landscape (470x320) the picture ad and the Buy button both show whole on the screen. */
    @Test
    @Config(qualifiers = "+land")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void landscapeReaderAdvertisementShowsTheBuyButton() throws Exception {
        ReaderAdvertisementActivity activity = showPictureAd(470, 320);
        assertTrue(activity.adViewImage.isShown() && activity.adViewImage.getHeight() > 0);
        assertOnScreen(activity.findViewById(R.id.ad_to_buy), 470, 320);
    }

    private static ReaderAdvertisementActivity showPictureAd(int width, int height) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReaderAdvertisementActivity.class);
        intent.putExtra("gid", "4711");
        intent.putExtra("cid", "7");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ReaderAdvertisementActivity activity = (ReaderAdvertisementActivity) start(ReaderAdvertisementActivity.class, intent);
        org.json.JSONObject ad = new org.json.JSONObject().put("ad_type", 2).put("adcp_type", 1)
                .put("material_meta", new org.json.JSONObject().put("title", "Ad").put("click_url", "http://127.0.0.1/ad")
                        .put("descriptions", new org.json.JSONArray().put("Ad text"))
                        .put("image_srcs", new org.json.JSONArray().put("http://127.0.0.1/ad.png"))
                        .put("win_notice_urls", new org.json.JSONArray()));
        ((ReaderAdvertisementCallback) activity.adLoadCallback).handleLightResponse(200, null,
                com.baidu.searchbox.story.data.AdInfo.fromJson(ad));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
        return activity;
    }

    /** The view shows with a size and lies whole within a screen of width x height. */
    private static void assertOnScreen(View view, int width, int height) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(at[0] >= 0 && at[1] >= 0 && at[0] + view.getWidth() <= width && at[1] + view.getHeight() <= height);
    }

    /**
     * The pay preview of an unpaid chapter, as the reader asks for it, shows the chapter's text and
     * its Coupons and Balance links on a 320x470 screen.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void payPreviewShowsTheTextAndItsLinks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity reader = Robolectric.buildActivity(Activity.class).setup().get();
        org.json.JSONObject served = new org.json.JSONObject().put("title", "Chapter 7").put("status_code", 101)
                .put("content", "The first lines of the chapter, shown before it is bought.")
                .put("buy_info", new org.json.JSONObject().put("buy_type", "chapter").put("cost_beans", 30)
                        .put("need_pay_beans", 24).put("affordable", 1).toString());
        com.baidu.android.readersdk.Chapter chapter = ChapterLoader.createChapter("4711",
                com.baidu.searchbox.story.data.ChapterInfo.parseChapterInfo(served), 4711, "7");
        View preview = new ReaderManagerCallbackImpl(app).onGetPayPreview(reader, chapter);
        reader.setContentView(preview);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        TextView content = preview.findViewById(R.id.pay_preview_content);
        assertEquals(chapter.getContent(), content.getText().toString());
        for (int id : new int[] {R.id.pay_preview_content, R.id.pay_preview_chapter_coupon_detail, R.id.pay_preview_chapter_account_detail}) {
            assertOnScreen(preview.findViewById(id), 320, 470);
        }
    }

    /**
     * The novel's last page, as the reader asks for it with the served page, shows its head's title,
     * subtitle and count, and each recommended book's cover, name, author line and description apart.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void lastPageShowsTheHeadAndTheRecommendedBooksApart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity reader = Robolectric.buildActivity(Activity.class).setup().get();
        org.json.JSONObject book = new org.json.JSONObject().put("gid", "42").put("bookname", "Next book")
                .put("url", "http://127.0.0.1/novel/42").put("imageurl", "").put("authorname", "Author")
                .put("category", "Fantasy").put("recommendwords", "A book for readers of this one.");
        org.json.JSONObject page = new org.json.JSONObject().put("errno", "0")
                .put("head", new org.json.JSONObject().put("statue", "1").put("title", "The end").put("sub", "The author writes on").put("num", "12"))
                .put("rec", new org.json.JSONObject().put("name", "Readers also read").put("list", new org.json.JSONArray().put(book).put(book)))
                .put("comment", new org.json.JSONObject().put("name", "Comments").put("list", new org.json.JSONArray()));
        BookInfo info = book();
        info.setExtraInfo(page.toString());
        View last = new ReaderManagerCallbackImpl(app).onGetLastPageView(reader, info);
        reader.setContentView(last);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        String texts = texts(reader);
        assertTrue(texts, texts.contains("[The end][The author writes on]") && texts.contains("[12]"));
        assertOnScreen(last.findViewById(R.id.title), 320, 470);
        ViewGroup row = (ViewGroup) ((ViewGroup) last.findViewById(R.id.recommend_container)).getChildAt(0);
        int[] ids = {R.id.recommend_pic, R.id.book_name, R.id.book_sub_title, R.id.book_description};
        for (int i = 0; i < ids.length; i++) {
            android.graphics.Rect a = new android.graphics.Rect();
            assertTrue(row.findViewById(ids[i]).getGlobalVisibleRect(a) && a.width() > 0 && a.height() > 0);
            for (int j = 0; j < i; j++) {
                android.graphics.Rect b = new android.graphics.Rect();
                row.findViewById(ids[j]).getGlobalVisibleRect(b);
                assertFalse(a + " " + b, android.graphics.Rect.intersects(a, b));
            }
        }
    }
}
