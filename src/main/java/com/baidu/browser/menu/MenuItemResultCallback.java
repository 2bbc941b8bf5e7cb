package com.baidu.browser.menu;

import com.baidu.ResultCallback;

/**
 * Turns the night-mode query result into a bind on the given view.
 */
public class MenuItemResultCallback implements ResultCallback {

    public final MenuItem2 item;
    public final MenuItemView menuItemView;

    public MenuItemResultCallback(MenuItemView menuItemView, MenuItem2 item) {
        this.menuItemView = menuItemView;
        this.item = item;
    }

    @Override
    public void onResult(int retCode, Object data) {
        boolean isNightMode = false;
        // A non-zero code or a non-Boolean result falls back to day mode.
        if (retCode == 0 && data != null && data instanceof Boolean) {
            isNightMode = (boolean) data;
        }
        MenuItemView.bindItemFrom(menuItemView, item, isNightMode);
    }
}
