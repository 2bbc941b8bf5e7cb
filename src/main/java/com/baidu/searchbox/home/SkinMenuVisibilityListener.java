/*
 * Keeps the skin entry text's arrow and the holiday option item matched to the skin menu's
 * visibility. Dismissing the menu shows a down arrow and showing it shows an up arrow. Each step
 * is skipped when its view or menu is null.
 */
package com.baidu.searchbox.home;

import com.baidu.android.ext.widget.menu.ExtMenuItem;
import com.baidu.android.ext.widget.menu.MenuVisibilityListener;
import com.baidu.searchbox.R;
import com.baidu.searchbox.theme.strategy2.ThemeStrategyUtils;

public class SkinMenuVisibilityListener implements MenuVisibilityListener {
    public final HomeHeaderLayout header;

    public SkinMenuVisibilityListener(HomeHeaderLayout header) {
        this.header = header;
    }

    @Override
    public void onDismissMenu() {
        if (this.header.skinEnterText != null) {
            this.header.skinEnterText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.skin_home_menu_arrow_down, 0);
        }
    }

    @Override
    public void onShowMenu() {
        if (this.header.skinEnterText != null) {
            this.header.skinEnterText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.skin_home_menu_arrow_up, 0);
        }
        if (this.header.skinMenu != null) {
            // Id 2 is the holiday skin item. Its check mark is reloaded from the stored option
            // each time the menu opens.
            ExtMenuItem item = this.header.skinMenu.findItem(2);
            if (item != null) {
                item.setChecked(ThemeStrategyUtils.isHolidayOptSkinEnabled());
                this.header.skinMenu.updateMenuItem(item);
            }
        }
    }
}
