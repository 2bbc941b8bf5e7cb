/*
 * Forwards menu item updates from a MenuSource to the owning action bar state, which rebuilds its
 * options menu items from them. When the patch hook is installed and returns a non-null result, it
 * handles the update and the forward is skipped.
 */
package com.baidu.searchbox.ui;

import com.baidu.android.ext.widget.menu.ExtMenuItem;
import com.baidu.android.ext.widget.menu.MenuSource;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class ActionBarMenuCallback implements MenuSource.MenuItemsUpdateListener {
    // Runtime patch hook; when set, it may take over the methods of this class.
    public static Interceptable $ic;
    public final ActionBarBaseState actionBarState;

    public ActionBarMenuCallback(ActionBarBaseState actionBarState) {
        this.actionBarState = actionBarState;
    }

    @Override
    public void onMenuItemsUpdated(List<ExtMenuItem> menuItems) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(7609, this, menuItems) != null) {
            return;
        }
        // The list is passed on unchanged, with no copy or filtering here.
        actionBarState.onUpdateOptionsMenuItems(menuItems);
    }
}
