/*
 * Follows the bookmark screen's search action. The click listener starts an intent tagged with the
 * calling screen, and that same intent is used to build the search activity. The test then checks
 * the search activity's hint and its single tab. Draining the main looper before the size check
 * lets layout finish, so the tab host has non-zero dimensions.
 */
package com.baidu.searchbox.bookmark.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.baidu.searchbox.R;
import com.baidu.searchbox.bookmark.BookmarkActivity;
import com.baidu.searchbox.bookmark.BookmarkSearchClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BookmarkHistorySearchActivityTest {

    @Test
    public void bookmarkScreensSearchOpensTheBookmarkSearch() {
        Application app = RuntimeEnvironment.getApplication();
        BookmarkActivity bookmarks = Robolectric.buildActivity(BookmarkActivity.class,
                new Intent(app, BookmarkActivity.class)).setup().get();
        // The search icon of the bookmark screen's action bar.
        new BookmarkSearchClickListener(bookmarks).onClick(null);
        // The started intent is read from the bookmark activity's shadow; Robolectric records it
        // instead of launching anything.
        Intent started = shadowOf(bookmarks).getNextStartedActivity();
        assertNotNull(started);
        // The TAG extra names the screen that opened the search.
        assertEquals("BookmarkActivity", started.getStringExtra("TAG"));

        // Building from the captured intent gives the search screen exactly the extras the
        // listener set.
        BookmarkHistorySearchActivity search = Robolectric.buildActivity(BookmarkHistorySearchActivity.class, started)
                .setup().get();
        assertEquals(app.getString(R.string.search_bookmark_hint),
                ((EditText) search.findViewById(R.id.edit)).getHint().toString());
        // Bookmark search has the one bookmark page.
        assertEquals(1, search.tabHost.getTabCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(search.tabHost.getWidth() > 0 && search.tabHost.getHeight() > 0);
    }
}
