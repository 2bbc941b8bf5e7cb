/*
 * Handles clicks on the skin-center popup menu built in SkinCenterNewActivity.showSkinMenu,
 * matching items by the ids given there.
 */
package com.baidu.searchbox.theme.skin;

import com.baidu.android.ext.widget.menu.ExtMenuItem;
import com.baidu.searchbox.theme.strategy2.ThemeStrategyUtils;
import com.baidu.titan.runtime.Interceptable;

public class SkinMenuItemClickListener implements ExtMenuItem.MenuItemClickListener {
    public final SkinCenterNewActivity activity;
    public static Interceptable $ic;

    public SkinMenuItemClickListener(SkinCenterNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuItemClick(ExtMenuItem item) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(51605, this, item) == null) {
            // Id 0 resets to the classic skin and leaves the screen; the event report follows the
            // reset.
            if (item.getItemId() == 0) {
                SkinCenterNewActivity.callResetSkin(this.activity);
                ThemeStrategyUtils.reportThemeEvent("center", "default");
            } else if (item.getItemId() == 1) {
                // Reads the stored flag and flips it, so the check mark and the saved setting stay
                // in step; updateMenuItem then redraws the item.
                boolean checked = ThemeStrategyUtils.isHolidayOptSkinEnabled();
                item.setChecked(!checked);
                ThemeStrategyUtils.setHolidayOptSkin(!checked);
                SkinCenterNewActivity.getMenu(this.activity).updateMenuItem(item);
                ThemeStrategyUtils.reportThemeEvent("center", "switch");
            }
        }
    }
}
