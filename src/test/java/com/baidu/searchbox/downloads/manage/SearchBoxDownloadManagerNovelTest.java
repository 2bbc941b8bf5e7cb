package com.baidu.searchbox.downloads.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;

import com.baidu.android.app.account.BoxAccount;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.searchbox.database.SearchBoxDownloadControl;
import com.baidu.searchbox.discovery.novel.NovelBookShelfItemInfo;
import com.baidu.searchbox.discovery.novel.NovelBookShelfManager;
import com.baidu.searchbox.discovery.novel.NovelCardReceiver;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.NovelJavaScriptInterface;
import com.baidu.searchbox.ng.browser.init.BrowserInitializer;
import com.baidu.searchbox.story.NovelBookInfo;
import com.baidu.searchbox.story.data.OnlineBookInfo;

import org.json.JSONArray;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchBoxDownloadManagerNovelTest {

    @After
    public void tearDown() {
        BoxAccountManagerFactory.release();
    }

    /** A novel card's follow broadcast puts the book on the shelf, and the shelf screen lists it. */
    @Test
    public void followedCardBookIsOnTheShelf() {
        Application app = RuntimeEnvironment.getApplication();
        app.registerReceiver(new NovelCardReceiver(app),
                new IntentFilter("com.baidu.searchbox.discovery.novel.ACTION_NOVEL_FOLLOW_UPDATE"));
        app.sendBroadcast(new Intent("com.baidu.searchbox.discovery.novel.ACTION_NOVEL_FOLLOW_UPDATE")
                .putExtra("key_timestamp", System.currentTimeMillis())
                .putExtra("key_novel_add_bookshelf", true)
                .putExtra("key_novel_info", new NovelBookInfo("4242", "A Book", 1, null, null)));
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        SearchBoxDownloadManager manager = SearchBoxDownloadManager.getInstance(app);
        long end = SystemClock.uptimeMillis() + 5000;
        while (count(manager.queryOnlineNovel(), 4242) == 0 && SystemClock.uptimeMillis() < end) {
            SystemClock.sleep(20);
        }
        assertEquals(1, count(manager.queryOnlineNovel(), 4242));
        assertEquals("A Book", manager.queryOnlineNovelByGid(4242).getBookName());
        assertNull(manager.queryOfflineNovelByGid(4242));

        NovelHomeActivity home = Robolectric.buildActivity(NovelHomeActivity.class,
                new Intent(app, NovelHomeActivity.class)).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        boolean shown = false;
        for (NovelBookShelfItemInfo item : home.bookshelfTab.adapter.getItems()) {
            shown |= item.getGid() == 4242;
        }
        assertTrue(shown);
    }

    /**
     * A book the reader opened is not on the shelf until it is added; then it has one shelf row.
     * Its auto-buy choice is kept per signed-in account.
     */
    @Test
    public void readBookMovesToTheShelfAndKeepsAutoBuyPerAccount() {
        Application app = RuntimeEnvironment.getApplication();
        BrowserInitializer.getInstance(app).init();
        SearchBoxDownloadManager manager = SearchBoxDownloadManager.getInstance(app);
        OnlineBookInfo read = new OnlineBookInfo();
        read.setGid(77);
        read.setBookName("Read Once");
        read.setType(2);
        SearchBoxDownloadControl.getInstance(app).addOnlineBookInfo(read);
        assertEquals(0, count(manager.queryOnlineNovel(), 77));
        assertEquals(1, count(manager.queryOnlineNTNovel(), 77));

        NovelBookShelfManager.getInstance(app).addBookToShelf(manager.getOnlineBookInfo(77), true);
        assertEquals(1, count(manager.queryOnlineNovel(), 77));
        assertEquals(0, count(manager.queryOnlineNTNovel(), 77));
        assertEquals(1, manager.queryBookInfosByGid(77).size());

        signIn(app, "42");
        assertEquals("0", manager.getLoginUserAutoBuyStatus(77));
        manager.saveOrUpdateAutoBuyStatus(77, "1");
        assertEquals("1", manager.getLoginUserAutoBuyStatus(77));
        signIn(app, "7");
        assertEquals("0", manager.getLoginUserAutoBuyStatus(77));
        signIn(app, "42");
        assertEquals("1", manager.getLoginUserAutoBuyStatus(77));
        assertNotNull(manager.queryOnlineNovelByGid(77));
    }

    /**
     * A book page opened but not shelved is kept in the read history, which the page bridge lists
     * and deletes.
     */
    @Test
    public void readHistoryIsListedAndDeletedByThePageBridge() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NovelJavaScriptInterface bridge = new NovelJavaScriptInterface(app, null);
        bridge.updateEnterDetailPageTime("{\"gid\":\"55\",\"name\":\"Once\"}");
        long end = SystemClock.uptimeMillis() + 5000;
        while (!bridge.getRecentAccessRecords("").contains("Once") && SystemClock.uptimeMillis() < end) {
            SystemClock.sleep(20);
        }
        JSONArray records = new JSONArray(bridge.getRecentAccessRecords(""));
        assertEquals(1, records.length());
        assertEquals(55, records.getJSONObject(0).getLong("gid"));
        assertEquals(0, count(SearchBoxDownloadManager.getInstance(app).queryOnlineNovel(), 55));

        bridge.deleteAccessRecord("[{\"gid\":\"55\"}]");
        end = SystemClock.uptimeMillis() + 5000;
        while (bridge.getRecentAccessRecords("").contains("Once") && SystemClock.uptimeMillis() < end) {
            SystemClock.sleep(20);
        }
        assertEquals("[]", bridge.getRecentAccessRecords(""));
    }

    /** Deleting a book's downloaded story leaves the online book on the shelf. */
    @Test
    public void deletingTheDownloadedStoryKeepsTheShelfBook() {
        Application app = RuntimeEnvironment.getApplication();
        OnlineBookInfo book = new OnlineBookInfo();
        book.setGid(88);
        book.setBookName("Shelved");
        book.setType(1);
        SearchBoxDownloadControl.getInstance(app).addOnlineBookInfo(book);
        SearchBoxDownloadControl.getInstance(app).deleteNovel(88);
        assertEquals(1, count(SearchBoxDownloadManager.getInstance(app).queryOnlineNovel(), 88));
    }

    /** A book the page follows is on the shelf with the author the page gave. */
    @Test
    public void followedPageBookKeepsItsAuthor() {
        Application app = RuntimeEnvironment.getApplication();
        new NovelJavaScriptInterface(app, null).follow("{\"gid\":\"66\",\"name\":\"Tale\",\"author\":\"Ann\","
                + "\"newchapter\":\"1\",\"cpsrc\":\"\",\"follow\":\"1\"}");
        SearchBoxDownloadManager manager = SearchBoxDownloadManager.getInstance(app);
        long end = SystemClock.uptimeMillis() + 5000;
        while (manager.queryOnlineNovelByGid(66) == null && SystemClock.uptimeMillis() < end) {
            SystemClock.sleep(20);
        }
        assertEquals("Ann", manager.queryOnlineNovelByGid(66).getAuthor());
    }

    private static int count(List<OnlineBookInfo> books, long gid) {
        int n = 0;
        for (OnlineBookInfo book : books) {
            n += book.getGid() == gid ? 1 : 0;
        }
        return n;
    }

    private static void signIn(Context context, String uid) {
        BoxAccountManagerFactory.release();
        context.getSharedPreferences("box_account_local_session", Context.MODE_PRIVATE).edit()
                .putString(BoxAccount.ACCOUNT_BDUSS, "bduss-" + uid)
                .putString(BoxAccount.ACCOUNT_UID, uid)
                .commit();
        BoxAccountManagerFactory.getBoxAccountManager(context);
    }
}
