/*
 * Adjusts the skin-center menu items whenever the menu reports that they were updated.
 */
package com.baidu.searchbox.theme.skin;

import com.baidu.android.ext.widget.menu.BaseMenu;
import com.baidu.android.ext.widget.menu.ExtMenuItem;
import com.baidu.searchbox.theme.ThemeDataManager;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class SkinMenuListener implements BaseMenu.MenuItemsUpdateListener {
    public final SkinCenterNewActivity activity;
    public static Interceptable $ic;

    public SkinMenuListener(SkinCenterNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemsUpdated(List<ExtMenuItem> items) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(51603, this, items) == null) {
            // Only acts on the two-item menu from showSkinMenu; item 0, the classic reset, is
            // disabled while classic mode is already active.
            if (items != null && items.size() == 2) {
                items.get(0).setEnabled(!ThemeDataManager.isClassicMode());
            }
        }
    }
}
