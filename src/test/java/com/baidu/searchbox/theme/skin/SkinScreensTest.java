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
import com.baidu.searchbox.theme.skin.utils.SkinDataItem;
import com.baidu.searchbox.theme.skin.utils.SkinCenterDataManager;
import com.baidu.searchbox.theme.skin.utils.SkinDataParser;
import com.baidu.searchbox.theme.skin.widget.SkinCategoryItemView;
import com.baidu.searchbox.theme.skin.widget.SkinGridAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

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
        // The classic skin's cell shows its preview over most of its height.
        View preview = center.findViewById(R.id.item_image);
        assertTrue(preview.getWidth() > 0 && preview.getHeight() > preview.getWidth() / 2);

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

    @Test
    public void categoryPageListsOnlyTheSkinsOfItsCategory() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SkinCenterDataManager.releaseInstance();
        List<SkinDataItem> skins = new ArrayList<>();
        for (String[] idAndCategory : new String[][] {{"s1", "7"}, {"s2", "8"}, {"s3", "7"}}) {
            // A skin as the skin server lists it.
            skins.add(SkinDataParser.parseItem(new JSONObject()
                    .put("id", idAndCategory[0]).put("category_id", idAndCategory[1])
                    .put("thumbnail", "http://127.0.0.1/t.png").put("sum", "0").put("packet", "http://127.0.0.1/p.zip")
                    .put("layer_color", "#000000").put("bg", new JSONObject())));
        }
        SkinCenterDataManager.getInstance(app).saveToCache(skins, null);

        Intent intent = new Intent(app, SkinCategoryActivity.class)
                .putExtra("skin_category_id_key", "7").putExtra("skin_category_name_key", "Cartoon");
        SkinCategoryActivity category = Robolectric.buildActivity(SkinCategoryActivity.class, intent).setup().get();
        SkinGridAdapter grid = category.allSkinView.adapter;
        assertEquals(2, grid.getCount());
        assertEquals("s1", ((SkinDataItem) grid.getItem(0)).getId());
        assertEquals("s3", ((SkinDataItem) grid.getItem(1)).getId());
        SkinCenterDataManager.releaseInstance();
    }
}
