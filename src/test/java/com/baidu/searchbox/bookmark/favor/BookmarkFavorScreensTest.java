package com.baidu.searchbox.bookmark.favor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.bookmark.BookmarkActivity;
import com.baidu.searchbox.bookmark.DirChooserDialog;
import com.baidu.searchbox.sync.business.favor.db.FavorDbHelper;
import com.baidu.searchbox.sync.business.favor.db.FavorDbOpenHelper;
import com.baidu.searchbox.sync.business.favor.model.FavorModel;
import com.baidu.searchbox.sync.util.AccountUtils;
import com.baidu.searchbox.ui.EditTextWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BookmarkFavorScreensTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The favourites database helper is a process-wide singleton; drop one an earlier test made.
        ReflectionHelpers.setStaticField(FavorDbOpenHelper.class, "sInstance", null);
    }

    private static FavorModel dir(String name) {
        for (FavorModel model : FavorDbHelper.queryFavorDirs()) {
            if (name.equals(model.title)) {
                return model;
            }
        }
        return null;
    }

    @Test
    public void newFolderScreenCreatesTheFolderAndRefusesANameInUse() {
        // The bookmark screen's "new folder" entry opens the edit screen without a folder.
        BookmarkDirEditActivity create = Robolectric.buildActivity(BookmarkDirEditActivity.class,
                new Intent(app, BookmarkDirEditActivity.class)).setup().get();
        assertEquals(app.getString(R.string.make_dir), ((TextView) create.findViewById(R.id.title)).getText().toString());
        ((EditTextWrapper) create.findViewById(R.id.dirname)).setText("Reading");
        create.findViewById(R.id.btn_ok).performClick();
        assertTrue(FavorDbHelper.isDirExist("Reading"));
        assertTrue(create.isFinishing());

        BookmarkDirEditActivity again = Robolectric.buildActivity(BookmarkDirEditActivity.class,
                new Intent(app, BookmarkDirEditActivity.class)).setup().get();
        ((EditTextWrapper) again.findViewById(R.id.dirname)).setText("Reading");
        again.findViewById(R.id.btn_ok).performClick();
        assertFalse(again.isFinishing());
    }

    /** A kept bookmark moved to a folder in its editor shows in that folder. */
    @Test
    public void aBookmarkMovedToAFolderShowsInThatFolder() throws Exception {
        // Saved for the current account, as the edit screens save them.
        assertTrue(FavorDbHelper.createDir("Work", AccountUtils.getUid(app)));
        FavorModel work = dir("Work");
        moveIntoFolder("Work page", "Work");
        ListView list = folderList(work);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Work page", FavorDbHelper.fromCursor((android.database.Cursor) list.getAdapter().getItem(0)).title);
    }

    /** A folder renamed in its edit screen keeps its bookmarks and takes one moved in under its new name. */
    @Test
    public void aBookmarkMovedIntoARenamedFolderShowsInThatFolder() throws Exception {
        assertTrue(FavorDbHelper.createDir("Ferries", AccountUtils.getUid(app)));
        moveIntoFolder("Harbour page", "Ferries");
        // FavorLoaderController.openDirEdit hands the folder over as "dirData".
        BookmarkDirEditActivity rename = Robolectric.buildActivity(BookmarkDirEditActivity.class,
                new Intent(app, BookmarkDirEditActivity.class).putExtra("dirData", dir("Ferries"))).setup().get();
        ((EditTextWrapper) rename.findViewById(R.id.dirname)).setText("Ferry piers");
        rename.findViewById(R.id.btn_ok).performClick();
        moveIntoFolder("Pier page", "Ferry piers");
        // A new folder under the old name is another folder.
        assertTrue(FavorDbHelper.createDir("Ferries", AccountUtils.getUid(app)));
        assertEquals(2, folderList(dir("Ferry piers")).getAdapter().getCount());
    }

    /** A folder deleted from its menu on the favourites list leaves the list at once and takes its bookmarks. */
    @Test
    public void aFolderDeletedFromItsMenuLeavesTheListWithItsBookmarks() throws Exception {
        assertTrue(FavorDbHelper.createDir("Trips", AccountUtils.getUid(app)));
        moveIntoFolder("Train page", "Trips");
        moveIntoFolder("Boat page", "Trips");
        BookmarkActivity activity = Robolectric.buildActivity(BookmarkActivity.class,
                new Intent(app, BookmarkActivity.class)).setup().get();
        ListView list = activity.fragment.mListView;
        for (int i = 0; i < 100 && list.getChildCount() != 1; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Long press on the folder, Delete in its menu, Delete in the confirmation.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        ((ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView()).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
        for (int i = 0; i < 100 && list.getChildCount() != 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, FavorDbHelper.queryAll(AccountUtils.getUid(app)).size());
    }

    /** Saves a bookmark titled title and moves it into the folder named dirName through its editor. */
    private void moveIntoFolder(String title, String dirName) {
        FavorModel page = new FavorModel();
        page.key = "http://" + title.hashCode() + ".example/";
        page.url = page.key;
        page.title = title;
        page.dataType = FavorDbHelper.TYPE_FAVOR;
        assertTrue(FavorDbHelper.saveFavor(page, AccountUtils.getUid(app)));
        BookmarkEditActivity edit = Robolectric.buildActivity(BookmarkEditActivity.class,
                new Intent(app, BookmarkEditActivity.class).putExtra("favorData", page)).setup().get();
        // The folder chooser puts the picked folder's name in this row.
        ((TextView) edit.findViewById(R.id.selected_dir)).setText(dirName);
        edit.findViewById(R.id.btn_ok).performClick();
        assertTrue(edit.isFinishing());
    }

    /** A folder screen started without a folder opens instead of crashing. */
    @Test
    public void folderScreenWithoutAFolderOpens() {
        BookmarkDirectoryActivity activity = Robolectric.buildActivity(BookmarkDirectoryActivity.class,
                new Intent(app, BookmarkDirectoryActivity.class)).setup().get();
        assertFalse(activity.isFinishing());
    }

    /** The folder screen's list once its loader has delivered. */
    private ListView folderList(FavorModel folder) throws Exception {
        // FavorLoaderController.openDirectory hands the folder over as "dirData".
        Intent intent = new Intent(app, BookmarkDirectoryActivity.class).putExtra("dirData", folder);
        BookmarkDirectoryActivity activity = Robolectric.buildActivity(BookmarkDirectoryActivity.class, intent)
                .setup().get();
        ListView list = (ListView) activity.findViewById(R.id.bookmark_dir_list);
        for (int i = 0; i < 100 && list.getAdapter().getCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return list;
    }

    @Test
    public void addBookmarkScreenSavesTheBookmarkAndKeepsABadUrlOut() {
        BookmarkEditActivity activity = Robolectric.buildActivity(BookmarkEditActivity.class,
                new Intent(app, BookmarkEditActivity.class)).setup().get();
        EditTextWrapper label = (EditTextWrapper) activity.findViewById(R.id.label_edit);
        EditTextWrapper url = (EditTextWrapper) activity.findViewById(R.id.weburl_edit);
        label.setText("News");
        url.setText("not a url");
        activity.findViewById(R.id.btn_ok).performClick();
        assertEquals(app.getString(R.string.tip_bad_url), ((TextView) activity.findViewById(R.id.url_tip)).getText().toString());
        assertFalse(activity.isFinishing());

        url.setText("http://news.example/");
        activity.findViewById(R.id.btn_ok).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(FavorDbHelper.isFavored("http://news.example/"));
    }

    @Test
    public void editingAKeptBookmarkRenamesItInPlace() {
        FavorModel kept = new FavorModel();
        kept.key = "http://old.example/";
        kept.url = "http://old.example/";
        kept.title = "Old name";
        kept.dataType = FavorDbHelper.TYPE_FAVOR;
        assertTrue(FavorDbHelper.saveFavor(kept, AccountUtils.getUid(app)));

        // FavorLoaderController.openBookmarkEdit hands the bookmark over as "favorData".
        Intent intent = new Intent(app, BookmarkEditActivity.class).putExtra("favorData", kept);
        BookmarkEditActivity activity = Robolectric.buildActivity(BookmarkEditActivity.class, intent).setup().get();
        assertEquals(app.getString(R.string.editbookmark), ((TextView) activity.findViewById(R.id.title)).getText().toString());
        ((EditTextWrapper) activity.findViewById(R.id.label_edit)).setText("New name");
        activity.findViewById(R.id.btn_ok).performClick();
        assertTrue(activity.isFinishing());
        assertEquals("New name", FavorDbHelper.queryFavorByKey("http://old.example/").title);
        assertEquals(1, FavorDbHelper.queryFavors(false, AccountUtils.getUid(app)).size());
    }

    /** The bookmark editor's folder row opens the folder chooser, which lists the folders; the one picked is kept. */
    @Test
    public void theFolderChooserListsTheFoldersAndKeepsThePickedOne() throws Exception {
        assertTrue(FavorDbHelper.createDir("Work", AccountUtils.getUid(app)));
        BookmarkEditActivity activity = Robolectric.buildActivity(BookmarkEditActivity.class,
                new Intent(app, BookmarkEditActivity.class)).setup().get();
        activity.findViewById(R.id.selected_dir).performClick();
        DirChooserDialog chooser = null;
        for (int i = 0; i < 100 && (chooser == null || chooser.getDialog() == null); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            chooser = (DirChooserDialog) activity.getFragmentManager().findFragmentByTag(DirChooserDialog.class.getName());
        }
        View root = chooser.getDialog().getWindow().getDecorView();
        ListView list = root.findViewById(R.id.listview);
        assertTrue(list.getWidth() > 0 && list.getHeight() > 0);
        assertEquals(2, list.getChildCount());
        TextView work = list.getChildAt(1).findViewById(R.id.dirname);
        assertEquals("Work", work.getText().toString());
        assertTrue(work.getWidth() > 0 && work.getHeight() > 0);
        list.performItemClick(list.getChildAt(1), 1, 1);
        Button move = root.findViewById(R.id.btn_move);
        assertTrue(move.isShown() && move.getHeight() > 0);
        move.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Work", ((TextView) activity.findViewById(R.id.selected_dir)).getText().toString());
    }
}
