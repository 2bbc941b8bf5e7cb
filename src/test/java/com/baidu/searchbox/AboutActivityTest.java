package com.baidu.searchbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void theAboutScreenShowsTheInstalledVersionBelowItsTitleBar() throws Exception {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        String version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        TextView title = activity.findViewById(R.id.about_logo_text2);
        assertEquals(activity.getString(R.string.about_logo_text2) + version, title.getText().toString());
        assertEquals(activity.getString(R.string.about_logo_text),
                ((TextView) activity.findViewById(R.id.about_logo_text1)).getText().toString());

        // The title bar is one row above the content, and the content takes the rest.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup root = activity.findViewById(R.id.root_container);
        View content = root.getChildAt(root.getChildCount() - 1);
        int bar = activity.getBdActionBar().getHeight();
        assertTrue(bar + " over " + content.getHeight(), bar > 0 && content.getHeight() > 2 * bar);
        assertTrue(content.getWidth() > 0);
    }

    /** The native screen's bottom bar holds back and home only: no blank voice or comment-input cell. */
    @Test
    public void theBottomBarShowsBackAndHomeWithNoBlankVoiceOrInputItem() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        com.baidu.browser.bottombar.CommonToolBar bar = activity.mToolBar;
        assertNull(bar.findViewById(R.id.common_tool_item_voice));
        assertNull(bar.findViewById(R.id.common_tool_item_input));
        assertTrue(bar.isItemVisible(1) && bar.isItemVisible(2));
        assertEquals(2, bar.itemMap.size());
        View back = bar.getBackView();
        assertTrue(back.getWidth() > 0 && back.getWidth() == bar.findViewById(R.id.common_tool_item_home).getWidth());
    }

    /** Switching night mode while the screen is open rebuilds the product rows instead of adding a second set. */
    @Test
    public void switchingNightModeKeepsOneRowPerProduct() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        ViewGroup products = activity.findViewById(R.id.products_zone);
        int rows = products.getChildCount();
        assertTrue(rows > 0);
        activity.onNightModeChanged(true);
        activity.onNightModeChanged(false);
        assertEquals(rows, products.getChildCount());
    }
}
