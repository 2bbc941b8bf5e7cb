package com.baidu.android.ext.widget.menu;

import android.view.View;

/** The popup menu base of the action bar's menus. */
public abstract class MenuSource extends BdMenu {
    /** Called with the menu's items after they changed. */
    public interface MenuItemsUpdateListener extends BdMenu.MenuItemsUpdateListener {
    }

    public MenuSource(View viewToAttach) {
        super(viewToAttach);
    }
}
