/*
 * Inserts one comic row straight into the shelf database. It then reads the row back through the
 * content resolver at ComicProvider.SHELF_URI and checks that the provider returns exactly that
 * row.
 */
package com.baidu.searchbox.comic.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.sync.core.db.DbTransaction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The comic provider answers the shelf's loaders with the rows of the shelf database.
 */
@RunWith(RobolectricTestRunner.class)
public class ComicProviderTest {

    @Test
    public void shelfQueryReturnsTheStoredComics() {
        Application app = RuntimeEnvironment.getApplication();
        // The holder is built only for its constructor's effect with the application; the instance
        // is not kept.
        new AppContextHolder(app);
        // Registers the provider under its authority so that the resolver query below reaches it.
        Robolectric.buildContentProvider(ComicProvider.class).create(ComicProvider.AUTHORITY);
        ShelfDatabase.getDefaultInstance().runTransaction(new DbTransaction() {
            @Override
            protected boolean performTransaction(SQLiteDatabase db) {
                ContentValues values = new ContentValues();
                values.put("comic_id", "c1");
                values.put("comic_name", "Comic One");
                values.put("create_time", "1");
                // The transaction result is true only when insert gave a row id;
                // SQLiteDatabase.insert returns -1 on failure.
                return db.insert("comic_shelf", null, values) > 0;
            }
        });

        Cursor cursor = app.getContentResolver().query(ComicProvider.SHELF_URI,
                ShelfDatabase.SHELF_COLUMNS, null, null, null);
        try {
            assertTrue(cursor.moveToFirst());
            assertEquals("Comic One", cursor.getString(cursor.getColumnIndexOrThrow("comic_name")));
            // A count of 1 shows that only the inserted row is on the shelf; a leftover row would
            // fail here.
            assertEquals(1, cursor.getCount());
        } finally {
            // Closing in finally releases the cursor even when an assertion above fails.
            cursor.close();
        }
    }
}
