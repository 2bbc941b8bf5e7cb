package com.baidu.searchbox.bookmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.bookmark.favor.BookmarkEditActivity;
import com.baidu.searchbox.sync.business.favor.db.FavorDbHelper;
import com.baidu.searchbox.sync.business.favor.db.FavorDbOpenHelper;
import com.baidu.searchbox.sync.business.favor.model.FavorModel;
import com.baidu.searchbox.sync.util.AccountUtils;
import com.baidu.searchbox.sync.business.history.db.VisitHistoryProvider;
import com.baidu.searchbox.skin.NightModeHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BookmarkScreensTest {

    /**
     * The screens read their lists with loaders on the support library's background pool, which
     * posts each result to the main thread. Let a load that is still running land in its own test,
     * not in the next test's setup, where it would lay out a window of a finished test.
     */
    @After
    public void letTheLoadsFinish() throws Exception {
        java.util.concurrent.ThreadPoolExecutor pool = ReflectionHelpers.getStaticField(
                Class.forName("android.support.v4.content.ModernAsyncTask"), "THREAD_POOL_EXECUTOR");
        for (int i = 0; i < 250 && (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()); i++) {
            Thread.sleep(20);
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (shows(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void bookmarkScreenOpensWithItsTitleAndOneBookmarkPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookmarkActivity.class);
        BookmarkActivity activity = Robolectric.buildActivity(BookmarkActivity.class, intent).setup().get();
        assertTrue(shows(activity.getWindow().getDecorView(), activity.getString(R.string.bookmark)));
        assertEquals(1, activity.pagerAdapter.getCount());
    }

    @Test
    public void historyScreenOpensWithItsSearchAndBrowseTabs() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoryActivity.class);
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue(shows(root, activity.getString(R.string.tab_history_search)));
        assertTrue(shows(root, activity.getString(R.string.tab_history_browse)));
    }

    /** A visited page is listed under its day's header, a row that holds just the date. */
    @Test
    public void searchHistoryListsAVisitUnderItsDayHeader() {
        ContentValues visit = new ContentValues();
        visit.put("ukey", "visit-" + System.nanoTime());
        visit.put("tplid", "website");
        visit.put("title", "Page");
        visit.put("visits", 1);
        visit.put("visittime", System.currentTimeMillis());
        RuntimeEnvironment.getApplication().getContentResolver().insert(VisitHistoryProvider.HISTORY_ALL_URI, visit);

        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HistoryActivity.class)).setup().get();
        // The list is read in the background: wait for it (up to five seconds).
        View header = null;
        for (int i = 0; i < 50 && header == null; i++) {
            android.os.SystemClock.sleep(100);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            header = activity.findViewById(R.id.visit_history_section_title);
        }
        assertTrue(header.isShown() && header.getWidth() > 0 && header.getHeight() > 0);
        assertEquals(header.getHeight(), ((View) header.getParent()).getHeight());
    }

    @Test
    public void nightModeTurnsTheBookmarkPageAndItsEmptyViewDark() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookmarkActivity.class);
        BookmarkActivity activity = Robolectric.buildActivity(BookmarkActivity.class, intent).setup().get();
        View page = activity.fragment.rootView;
        assertEquals(0xFFFFFFFF, ((ColorDrawable) page.getBackground()).getColor());
        // The page's night-mode listener re-applies its colours from the night skin.
        NightModeHelper.setNightMode(true);
        try {
            assertEquals(0xFF191919, ((ColorDrawable) page.getBackground()).getColor());
            View empty = page.findViewById(R.id.bookmark_empty_view);
            assertEquals(0xFF191919, ((ColorDrawable) empty.getBackground()).getColor());
            View strip = page.findViewById(R.id.bookmark_login_container);
            assertEquals(0xFF191919, ((ColorDrawable) strip.getBackground()).getColor());
            assertTrue(page.getWidth() > 0 && page.getHeight() > 0);
        } finally {
            NightModeHelper.setNightMode(false);
        }
    }

    /** Long press on a kept bookmark, Edit: the list turns to edit mode with its delete bar and the editor opens. */
    @Test
    public void editOnAFavouriteOpensTheEditorBesideTheListsDeleteBar() {
        // The favourites database helper is a process-wide singleton; drop one an earlier test made.
        ReflectionHelpers.setStaticField(FavorDbOpenHelper.class, "sInstance", null);
        FavorModel kept = new FavorModel();
        kept.key = "http://kept.example/";
        kept.url = "http://kept.example/";
        kept.title = "Kept";
        kept.dataType = FavorDbHelper.TYPE_FAVOR;
        assertTrue(FavorDbHelper.saveFavor(kept, AccountUtils.getUid(RuntimeEnvironment.getApplication())));
        BookmarkActivity activity = Robolectric.buildActivity(BookmarkActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BookmarkActivity.class)).setup().get();
        ListView list = activity.fragment.mListView;
        for (int i = 0; i < 50 && list.getChildCount() == 0; i++) {
            android.os.SystemClock.sleep(100);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        ViewGroup menu = (ViewGroup) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.getChildAt(0).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BookmarkEditActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        View delete = activity.findViewById(R.id.editable_delete_view);
        assertTrue(delete.isShown() && delete.getWidth() > 0 && delete.getHeight() > 0);
    }

    /** The Bookmarks screen, opened as the home menu opens it, shows Edit at its top left; a tap enters the edit mode. */
    @Test
    public void bookmarkScreenShowsEditThatEntersTheEditMode() {
        ReflectionHelpers.setStaticField(FavorDbOpenHelper.class, "sInstance", null);
        FavorModel kept = new FavorModel();
        kept.key = "http://edit.example/";
        kept.url = "http://edit.example/";
        kept.title = "Edit me";
        kept.dataType = FavorDbHelper.TYPE_FAVOR;
        assertTrue(FavorDbHelper.saveFavor(kept, AccountUtils.getUid(RuntimeEnvironment.getApplication())));
        Intent intent = new Intent();
        intent.setClass(RuntimeEnvironment.getApplication(), BookmarkActivity.class);
        BookmarkActivity activity = Robolectric.buildActivity(BookmarkActivity.class, intent).setup().get();
        ListView list = activity.fragment.mListView;
        for (int i = 0; i < 50 && list.getChildCount() == 0; i++) {
            android.os.SystemClock.sleep(100);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        TextView edit = (TextView) activity.getBdActionBar().findViewById(R.id.left_first_view);
        assertEquals(activity.getString(R.string.download_top_bar_edit), edit.getText().toString());
        assertTrue(edit.isShown() && edit.isEnabled() && edit.getWidth() > 0);
        edit.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isEditable());
    }
}
