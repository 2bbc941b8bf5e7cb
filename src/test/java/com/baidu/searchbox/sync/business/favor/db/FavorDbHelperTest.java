package com.baidu.searchbox.sync.business.favor.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.sync.business.favor.model.FavorModel;
import com.baidu.searchbox.sync.business.favor.model.FavorModelRecord;
import com.baidu.searchbox.sync.core.model.TypedDataItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavorDbHelperTest {

    @Before
    public void setUp() {
        new AppContextHolder(RuntimeEnvironment.getApplication());
    }

    private static FavorModel favor(String key, String url) {
        FavorModel model = new FavorModel();
        model.key = key;
        model.title = key;
        model.url = url;
        return model;
    }

    @Test
    public void aSavedFavoriteIsFavoredUntilDeletedAndTheDeleteWaitsForTheSync() {
        assertTrue(FavorDbHelper.saveFavor(favor("k1", "http://a.example/"), "u1"));
        assertTrue(FavorDbHelper.isFavored("http://a.example/", "u1"));
        assertFalse(FavorDbHelper.isFavored("http://a.example/", "u2"));

        assertTrue(FavorDbHelper.deleteFavor(favor("k1", "http://a.example/"), "u1"));
        assertFalse(FavorDbHelper.isFavored("http://a.example/"));
        List<FavorModel> pending = FavorDbHelper.querySyncFavors("u1");
        assertEquals(1, pending.size());
        assertEquals("del", pending.get(0).status);

        // Once the server took the delete, the row goes for good.
        List<TypedDataItem> saved = new ArrayList<>();
        saved.add(new FavorModelRecord(null, "k1", "u1", "del", "0"));
        assertTrue(FavorDbHelper.mergeSavedItems(saved, "u1"));
        assertTrue(FavorDbHelper.querySyncFavors("u1").isEmpty());
    }

    @Test
    public void foldersHaveUniqueNamesAndTakeTheirFavoritesAlongWhenDeleted() {
        assertTrue(FavorDbHelper.createDir("news", "u3"));
        assertFalse(FavorDbHelper.createDir("news", "u3"));
        FavorModel dir = FavorDbHelper.queryFavorDirs().get(0);
        FavorModel inDir = favor("k2", "http://b.example/");
        inDir.parentId = dir.key;
        FavorDbHelper.saveFavor(inDir, "u3");
        assertEquals(1, FavorDbHelper.queryFavorsInDir(dir.key).size());

        assertTrue(FavorDbHelper.deleteFavorDir(dir));
        assertFalse(FavorDbHelper.isDirExist("news"));
        assertEquals(Collections.emptyList(), FavorDbHelper.queryFavorsInDir(dir.key));
    }

    @Test
    public void deletingAFolderLeavesTheSameNamedFolderOfAnotherAccount() {
        String name = "trips-" + System.nanoTime();
        assertTrue(FavorDbHelper.createDir(name, "u4"));
        assertTrue(FavorDbHelper.createDir(name, "u5"));
        FavorModel theirs = favor("k4", "http://c.example/");
        theirs.parentId = name;
        FavorDbHelper.saveFavor(theirs, "u5");

        assertTrue(FavorDbHelper.deleteFavorDir(FavorDbHelper.queryFavors(true, "u4").get(0)));
        assertFalse(FavorDbHelper.isDirExist(name, "u4"));
        assertTrue(FavorDbHelper.isDirExist(name, "u5"));
        assertEquals(1, FavorDbHelper.queryFavorsInDir(name).size());
    }
}
