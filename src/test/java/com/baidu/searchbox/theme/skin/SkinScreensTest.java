package com.baidu.searchbox.theme.skin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.theme.skin.utils.SkinCategoryItem;
import com.baidu.searchbox.theme.skin.widget.SkinCategoryItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SkinScreensTest {

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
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
    public void skinCenterShowsItsTabsAndACategoryOpensItsOwnPage() {
        Application app = RuntimeEnvironment.getApplication();
        // The settings' skin entry (HomeSkinListener) opens the skin center by class.
        SkinCenterNewActivity center = Robolectric.buildActivity(SkinCenterNewActivity.class,
                new Intent(app, SkinCenterNewActivity.class)).setup().get();
        View root = center.getWindow().getDecorView();
        assertTrue(shows(root, app.getString(R.string.skin_center_title_text)));
        assertTrue(shows(root, app.getString(R.string.skin_center_all_skin_tab_title)));
        assertTrue(shows(root, app.getString(R.string.skin_center_category_skin_tab_title)));

        // A category row of the category tab opens that category's page under its name.
        SkinCategoryItem item = new SkinCategoryItem();
        item.setId("7");
        item.setName("Cartoon");
        SkinCategoryItemView row = new SkinCategoryItemView(center);
        row.setCategoryData(item);
        row.findViewById(R.id.category_title).performClick();
        Intent started = shadowOf(center).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("7", started.getStringExtra("skin_category_id_key"));
        SkinCategoryActivity category = Robolectric.buildActivity(SkinCategoryActivity.class, started).setup().get();
        assertTrue(shows(category.getWindow().getDecorView(), "Cartoon"));
        assertEquals("7", category.categoryId);
    }
}
