package com.baidu.searchbox.comic;

import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.searchbox.R;
import com.baidu.searchbox.comic.db.ComicDao;
import com.baidu.searchbox.comic.db.ShelfDatabase;
import com.baidu.searchbox.comic.model.ComicChapterManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ComicHomeActivityTest {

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

    /** The comic home opens with its title bar. */
    @Test
    public void opens() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComicHomeActivity.class);
        Activity activity = Robolectric.buildActivity(ComicHomeActivity.class, intent).setup().get();
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.indexOf("[" + activity.getString(R.string.comic_home_title) + "]") >= 0);
    }

    /** A comic on the shelf shows as a cover with its name, laid out with a size. */
    @Test
    public void aComicOnTheShelfShowsItsCoverAndName() throws Exception {
        ComicChapterManager comic = new ComicChapterManager();
        comic.comicId = "c42";
        comic.comicName = "Comic";
        comic.mStatus = "0";
        comic.latestChapter = "12";
        ComicDao.addToShelf(comic);
        ComicHomeActivity activity = Robolectric.buildActivity(ComicHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ComicHomeActivity.class)).setup().get();
        RecyclerView shelf = activity.shelfFragment.favorRecyclerView;
        View decor = activity.getWindow().getDecorView();
        for (int i = 0; i < 100 && shelf.findViewById(R.id.tv_comic_name) == null; i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 480, 800);
        }
        TextView name = shelf.findViewById(R.id.tv_comic_name);
        assertTrue(name != null && "Comic".contentEquals(name.getText()));
        View cover = shelf.findViewById(R.id.sdv_cover);
        assertTrue(name.getWidth() > 0 && name.getHeight() > 0 && cover.getWidth() > 0 && cover.getHeight() > 0);
        // A long press picks the comic for editing; the delete button asks first, and yes takes it off the shelf.
        shelf.findViewById(R.id.rl_cover).performLongClick();
        activity.deleteView.performClick();
        BaseDialog dialog = (BaseDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        dialog.getBuilder().mPositiveButton.performClick();
        for (int i = 0; i < 100 && !ComicDao.isShelfEmpty(); i++) {
            Thread.sleep(20);
        }
        assertTrue(ComicDao.isShelfEmpty());
        // The shelf store outlives a test; later tests start with an empty shelf.
        ShelfDatabase.getDefaultInstance().getReadableDatabase().delete("comic_shelf", null, null);
    }
    /** An empty shelf shows its favourites note with the button to the recommendations, laid out with a size. */
    @Test
    public void anEmptyShelfShowsItsNoteAndButton() throws Exception {
        ComicHomeActivity activity = Robolectric.buildActivity(ComicHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ComicHomeActivity.class)).setup().get();
        RecyclerView shelf = activity.shelfFragment.favorRecyclerView;
        View decor = activity.getWindow().getDecorView();
        TextView button = null;
        for (int i = 0; i < 100 && (button == null || button.getHeight() == 0); i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 480, 800);
            button = shelf.findViewById(R.id.comic_shelf_empty_btn);
        }
        assertTrue(activity.getString(R.string.comic_favor_empty_text3).contentEquals(button.getText()));
        assertTrue(button.isShown() && button.getWidth() > 0 && button.getHeight() > 0);
    }
}
