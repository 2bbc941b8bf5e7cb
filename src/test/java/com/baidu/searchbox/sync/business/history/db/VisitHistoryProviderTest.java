/*
 * Inserts visit rows through the history content provider and reads them back. A second insert
 * with the same ukey must update the one existing row, keeping the newer title and adding up the
 * visit counts. An insert with no ukey must throw IllegalArgumentException.
 */
package com.baidu.searchbox.sync.business.history.db;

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
public class VisitHistoryProviderTest {

    private static ContentValues visit(String ukey, String title) {
        ContentValues values = new ContentValues();
        values.put("ukey", ukey);
        values.put("title", title);
        values.put("visits", 1);
        return values;
    }

    @Test
    public void aSecondVisitOfTheSameKeyCountsUpInItsOneRow() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // The nanosecond suffix makes the key unique, so rows left by other tests cannot match the
        // query.
        String ukey = "page-" + System.nanoTime();
        Uri first = resolver.insert(VisitHistoryProvider.HISTORY_ALL_URI, visit(ukey, "Page"));
        assertNotNull(first);
        resolver.insert(VisitHistoryProvider.HISTORY_ALL_URI, visit(ukey, "Page again"));

        Cursor cursor = resolver.query(VisitHistoryProvider.HISTORY_ALL_URI, new String[]{"title", "visits"},
                "ukey=?", new String[]{ukey}, null);
        try {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("Page again", cursor.getString(0));
            // Each insert carried visits 1, so a single row holding 2 shows the second insert
            // added to the first instead of replacing it.
            assertEquals(2, cursor.getInt(1));
        } finally {
            cursor.close();
        }
    }

    @Test(expected = IllegalArgumentException.class)
    public void aVisitWithoutKeyIsRefused() {
        // ContentValues.put with a null String stores an explicit null, so the ukey entry is
        // present but holds no value.
        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(VisitHistoryProvider.HISTORY_ALL_URI, visit(null, "Page"));
    }
}
