package com.baidu.searchbox.discovery.novel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.database.SearchBoxDownloadControl;
import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;
import com.baidu.searchbox.discovery.novel.tab.NovelPullListView;
import com.baidu.searchbox.story.data.OnlineBookInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class NovelHomeActivityTest {

    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.append('[').append(((TextView) v).getText()).append(']');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The novel home opens with its title and the shelf tab among its tabs. */
    @Test
    public void opens() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NovelHomeActivity.class);
        Activity activity = Robolectric.buildActivity(NovelHomeActivity.class, intent).setup().get();
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.indexOf("[" + activity.getString(R.string.discovery_novel) + "]") >= 0);
        assertTrue(texts.toString(), texts.indexOf("[" + activity.getString(R.string.novel_bookshelf) + "]") >= 0);
    }

    private static View find(View v, java.util.function.Predicate<View> which) {
        if (which.test(v)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), which);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Opened on the shelf tab by its param, the home turns to the shelf page, which shows its
     * content on screen, its pull-to-refresh header hidden above it.
     */
    @Test
    public void theShelfIsOnScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NovelHomeActivity.class)
                .putExtra("param", "{\"tab\":\"1000\"}");
        Activity activity = Robolectric.buildActivity(NovelHomeActivity.class, intent).setup().get();
        View decor = activity.getWindow().getDecorView();
        assertEquals(0, ((ViewPager) find(decor, v -> v instanceof ViewPager)).getCurrentItem());
        for (int i = 0; i < 2; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 480, 800);
        }
        NovelPullListView shelf = (NovelPullListView) find(decor, v -> v instanceof NovelPullListView);
        Rect shown = new Rect();
        // The book list, or with no books (as a first run has) the no-book view.
        View content = shelf.mListView.getVisibility() == View.VISIBLE ? shelf.mListView : shelf.mListView.getEmptyView();
        assertTrue(content.getGlobalVisibleRect(shown) && shown.width() > 0 && shown.height() > 0);
        assertTrue(shelf.getHeaderLoadingLayout().getContentSize() < shown.height());
    }

    /**
     * The shelf header takes no room without welfare data; once the data is there, a refresh
     * shows its notification, and the list header its menu button, laid out.
     */
    @Test
    public void shelfHeaderShowsTheNotificationAndNothingWhenEmpty() throws Exception {
        NovelHomeActivity home = Robolectric.buildActivity(NovelHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NovelHomeActivity.class)).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab shelf = home.bookshelfTab;
        com.baidu.searchbox.discovery.novel.shelf.NovelShelfListHeadView header = shelf.headerView;
        header.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(0, header.getMeasuredHeight());
        com.baidu.searchbox.discovery.novel.shelf.NovelShelfManager manager =
                com.baidu.searchbox.discovery.novel.shelf.NovelShelfManager.getInstance();
        com.baidu.searchbox.story.NovelUtility.setSignInLink(new org.json.JSONObject().put("welfare", new org.json.JSONObject()
                .put("user_content", "3 books updated").put("user_text", "Read now").put("user_command", "baiduboxapp://v1/novel")).toString());
        manager.cachedShelfInfo = null;
        try {
            // The refresh binds the empty page's sign-in header, or the list header when the shelf has books.
            com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab.callUpdateWelfareLayout(shelf);
            View bound = shelf.noBookLayout.getVisibility() == View.VISIBLE ? shelf.noBookSignInView : header;
            header.bindData(manager.getShelfInfo(home), true);
            for (View head : new View[] {bound, header}) {
                head.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                head.layout(0, 0, 480, head.getMeasuredHeight());
                TextView title = head.findViewById(R.id.tv_shelf_notification_title);
                assertEquals("3 books updated", title.getText().toString());
                assertTrue(head.findViewById(R.id.relative_shelf_notification).getVisibility() == View.VISIBLE
                        && title.getWidth() > 0 && title.getHeight() > 0);
            }
            View menu = header.findViewById(R.id.img_shelf_notification_menu);
            assertTrue(menu.getVisibility() == View.VISIBLE && menu.getWidth() > 0 && menu.getHeight() > 0);
        } finally {
            com.baidu.searchbox.story.NovelUtility.setSignInLink("");
            manager.cachedShelfInfo = null;
        }
    }

    /** Cancelling a book's offline download on the shelf removes its offline row. */
    @Test
    public void cancellingADownloadRemovesTheOfflineBook() {
        NovelHomeActivity home = Robolectric.buildActivity(NovelHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NovelHomeActivity.class)).setup().get();
        OnlineBookInfo book = new OnlineBookInfo();
        book.setGid(4711);
        book.setBookName("Offline");
        SearchBoxDownloadControl.getInstance(home).addStoryDownload(book, 5);
        assertNotNull(SearchBoxDownloadManager.getInstance(home).queryOfflineNovelByGid(4711));
        home.bookshelfTab.cancelDownload(4711);
        assertNull(SearchBoxDownloadManager.getInstance(home).queryOfflineNovelByGid(4711));
    }
}
