package com.baidu.searchbox.downloads.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import com.baidu.searchbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The downloaded-files category pages that DownloadCategoryClickListener opens:
 * DownloadedCategorySecActivity, DownloadedCategoryAppActivity and PictureCategoryActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadedCategorySecActivityTest {

    private static String texts(Activity activity) {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        StringBuilder out = new StringBuilder();
        texts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void appCategoryShowsItsTitleAndEmptyHint_withoutTheExtraThePageCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadedCategorySecActivity.class)
                .putExtra("category_type", 3L);
        DownloadedCategorySecActivity page = Robolectric.buildActivity(DownloadedCategorySecActivity.class, intent)
                .setup().get();
        String shown = texts(page);
        assertTrue(shown, shown.contains(page.getString(R.string.download_category_app_title)));
        assertTrue(shown, shown.contains(page.getString(R.string.download_category_app_empty_title)));
        assertFalse(page.isFinishing());

        DownloadedCategorySecActivity bare = Robolectric.buildActivity(DownloadedCategorySecActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DownloadedCategorySecActivity.class)).setup().get();
        assertTrue(bare.isFinishing());
    }

    @Test
    public void appSearchPageAddsTheAppSearchHeader() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadedCategoryAppActivity.class)
                .putExtra("category_type", 3L);
        DownloadedCategoryAppActivity page = Robolectric.buildActivity(DownloadedCategoryAppActivity.class, intent)
                .setup().get();
        texts(page);
        assertTrue(page.headerInitialized);
        assertTrue(page.listView.getHeaderViewsCount() > 0);
    }

    @Test
    public void pictureCategoryShowsItsTitleAndEmptyHint() throws InterruptedException {
        PictureCategoryActivity page = Robolectric.buildActivity(PictureCategoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PictureCategoryActivity.class)).setup().get();
        String hint = page.getString(R.string.download_empty_image_des1);
        String shown = texts(page);
        // The pictures load on the shared pool, which then posts the grid's refresh.
        for (int i = 0; i < 100 && !shown.contains(hint); i++) {
            Thread.sleep(50);
            shown = texts(page);
        }
        assertTrue(shown, shown.contains(page.getString(R.string.type_image)));
        assertTrue(shown, shown.contains(hint));
    }

    @Test
    public void tappingThePictureAfterADaysPaddingOpensThatPicture() throws Exception {
        PictureCategoryActivity page = Robolectric.buildActivity(PictureCategoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PictureCategoryActivity.class)).setup().get();
        String hint = page.getString(R.string.download_empty_image_des1);
        for (int i = 0; i < 100 && !texts(page).contains(hint); i++) {
            Thread.sleep(50);
        }
        DownloadItem first = new DownloadItem();
        first.imageUrl = new File(page.getFilesDir(), "a.jpg").getAbsolutePath();
        first.createTime = 0L;
        DownloadItem second = new DownloadItem();
        second.imageUrl = new File(page.getFilesDir(), "b.jpg").getAbsolutePath();
        second.createTime = 3 * 86400000L;
        assertTrue(new File(first.imageUrl).createNewFile() && new File(second.imageUrl).createNewFile());
        page.mDataList = new ArrayList<>(Arrays.asList(first, second));
        page.rebuildGridWithPlaceholders();
        int position = page.gridItems.indexOf(second);
        assertTrue(position > 1);

        page.imagesGrid.getOnItemClickListener().onItemClick(page.imagesGrid, new View(page), position, position);
        Intent browse = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(1, browse.getIntExtra("com.baidu.searchbox.EXTRA_PICTURE_INDEX", -1));
    }
}
