/*
 * Handles clicks in the header's skin menu by item id. Id 0 clears the pending theme and notifies
 * a theme change, 1 opens the skin center activity, and 2 flips the holiday skin option. Each of
 * these reports a theme event under "home" with its own label, and other ids are ignored.
 */
package com.baidu.searchbox.home;

import android.content.Intent;

import com.baidu.android.ext.widget.menu.ExtMenuItem;
import com.baidu.searchbox.theme.ThemeDataManager;
import com.baidu.searchbox.theme.skin.SkinCenterNewActivity;
import com.baidu.searchbox.theme.strategy2.ThemeStrategyUtils;
import com.baidu.searchbox.util.Utility;

public class SkinMenuItemListener implements ExtMenuItem.MenuItemClickListener {
    public final HomeHeaderLayout header;

    public SkinMenuItemListener(HomeHeaderLayout header) {
        this.header = header;
    }

    @Override
    public void onMenuItemClick(ExtMenuItem item) {
        switch (item.getItemId()) {
            case 0:
                ThemeDataManager.getInstance().clearPendingTheme();
                ThemeDataManager.getInstance().notifyThemeChanged();
                ThemeStrategyUtils.reportThemeEvent("home", "default");
                return;
            case 1:
                Intent intent = new Intent(this.header.getContext(), SkinCenterNewActivity.class);
                Utility.startActivitySafely(this.header.getContext(), intent);
                ThemeStrategyUtils.reportThemeEvent("home", "seemore");
                return;
            case 2:
                // The current setting is read once, and its inverse goes to both the check mark
                // and the stored option so the two match. updateMenuItem then refreshes the item
                // in the menu.
                boolean isHolidayOptSkinEnabled = ThemeStrategyUtils.isHolidayOptSkinEnabled();
                item.setChecked(!isHolidayOptSkinEnabled);
                ThemeStrategyUtils.setHolidayOptSkin(!isHolidayOptSkinEnabled);
                this.header.skinMenu.updateMenuItem(item);
                ThemeStrategyUtils.reportThemeEvent("home", "switch");
                return;
            default:
                return;
        }
    }
}
