/*
 * Relays menu item updates from a MenuSource to whatever listener the action bar currently has
 * registered, fetched through a static accessor on BdActionBar. If no listener is set, the update
 * is dropped. The patch hook may take the call first.
 */
package com.baidu.searchbox.ui;

import com.baidu.android.ext.widget.menu.ExtMenuItem;
import com.baidu.android.ext.widget.menu.MenuSource;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class BdActionBarMenuCallback implements MenuSource.MenuItemsUpdateListener {
    // Runtime patch hook; when set, it may take over the methods of this class.
    public static Interceptable $ic;
    public final BdActionBar actionBar;

    public BdActionBarMenuCallback(BdActionBar actionBar) {
        this.actionBar = actionBar;
    }

    @Override
    public void onMenuItemsUpdated(List<ExtMenuItem> menuItems) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(7766, this, menuItems) != null) {
            return;
        }
        // The listener is looked up fresh rather than stored, so a listener registered or replaced
        // later still receives updates; the null check covers the case where none is set.
        if (BdActionBar.getMenuItemsUpdateListener(actionBar) != null) {
            BdActionBar.getMenuItemsUpdateListener(actionBar).onMenuItemsUpdated(menuItems);
        }
    }
}
