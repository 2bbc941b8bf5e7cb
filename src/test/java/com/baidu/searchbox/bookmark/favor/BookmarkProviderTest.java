/*
 * Inserts a bookmark row through the application's ContentResolver at BookmarkProvider's bookmarks
 * URI and queries it back, checking that the provider stores the row and returns it.
 */
package com.baidu.searchbox.bookmark.favor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BookmarkProviderTest {

    @Test
    public void aBookmarkInsertedThroughTheResolverIsReadBackFromSearchBoxDb() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri bookmarks = Uri.parse("content://" + BookmarkProvider.AUTHORITY + "/bookmarks");
        ContentValues values = new ContentValues();
        values.put("title", "example");
        values.put("url", "http://a.example/");
        values.put("bookmark", 1);
        // A non-null URI returned from insert is taken as the row having been stored.
        assertNotNull(resolver.insert(bookmarks, values));

        // Selects only rows flagged bookmark = 1 and projects just the title column, so index 0
        // below is the title.
        Cursor cursor = resolver.query(bookmarks, new String[] {"title"}, "bookmark = 1", null, null);
        try {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("example", cursor.getString(0));
        } finally {
            // Closed in finally, so a failed assertion still releases the cursor.
            cursor.close();
        }
    }
}
