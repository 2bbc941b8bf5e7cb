/*
 * Seeds favorites through FavorDbHelper and then queries the favorites content provider through
 * the content resolver. A title search must be limited to one account's favorites not marked
 * deleted. An item inserted under a parent key must be listed by that folder's item URI. setUp
 * registers the application in AppContextHolder before each test.
 */
package com.baidu.searchbox.sync.business.favor.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.sync.business.favor.model.FavorModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FavorProviderTest {

    @Before
    public void setUp() {
        new AppContextHolder(RuntimeEnvironment.getApplication());
    }

    /**
     * Returns the row count and closes the cursor in a finally block, so it is closed even if
     * getCount throws.
     */
    private static int count(Cursor cursor) {
        try {
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }

    @Test
    public void theBookmarkSearchFindsTheAccountsLiveFavoritesAndAFolderListsItsItems() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        FavorModel kept = new FavorModel();
        kept.key = "pk1";
        kept.title = "news page";
        kept.url = "http://p1.example/";
        FavorDbHelper.saveFavor(kept, "p1");
        FavorModel deleted = new FavorModel();
        deleted.key = "pk2";
        deleted.title = "news gone";
        deleted.url = "http://p2.example/";
        FavorDbHelper.saveFavor(deleted, "p1");
        // The second favorite is deleted, leaving a del row that the search must skip.
        FavorDbHelper.deleteFavor(deleted, "p1");

        String[] like = {"%news%"};
        // Both titles match %news%, but only the live favorite of account p1 is counted, and the
        // same search for p2 finds nothing.
        assertEquals(1, count(resolver.query(FavorUris.favorsDataUri("p1", true, "del", 4),
                FavorDbHelper.FAVOR_PROJECTION, FavorTable.title.name() + " LIKE ?", like, null)));
        assertEquals(0, count(resolver.query(FavorUris.favorsDataUri("p2", true, "del", 4),
                FavorDbHelper.FAVOR_PROJECTION, FavorTable.title.name() + " LIKE ?", like, null)));

        ContentValues item = new ContentValues();
        item.put(FavorTable.ukey.name(), "pk3");
        item.put(FavorTable.uid.name(), "p1");
        item.put(FavorTable.title.name(), "in folder");
        item.put(FavorTable.parent.name(), "pdir1");
        // The item is inserted through the provider itself with parent pdir1, and the insert must
        // return a row URI.
        assertNotNull(resolver.insert(FavorUris.favorsUri("p1", true, "del", 0), item));
        assertEquals(1, count(resolver.query(FavorUris.favorItemUri("p1", true, "pdir1", "del", 4),
                FavorDbHelper.FAVOR_PROJECTION, null, null, null)));
    }
}
