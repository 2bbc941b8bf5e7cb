/*
 * Holds one view and one item so that a night-mode answer arriving at onNightModeChecked is passed
 * to MenuItemView.bindItemFrom, which binds the item in that mode.
 */
package com.baidu.browser.menu;

import com.baidu.LoginAndNightManager;

public class MenuItemResultCallback implements LoginAndNightManager.NightModeListener {

    public final CommonMenuItem item;
    public final MenuItemView menuItemView;

    public MenuItemResultCallback(MenuItemView menuItemView, CommonMenuItem item) {
        this.menuItemView = menuItemView;
        this.item = item;
    }

    @Override
    public void onNightModeChecked(boolean isNightMode) {
        MenuItemView.bindItemFrom(menuItemView, item, isNightMode);
    }
}
