package com.baidu.android.ext.widget.menu;

import android.view.View;

import java.util.List;

/** The popup menu base whose listeners take the items' update and click under these names. */
public abstract class BaseMenu extends BdMenu {
    /** Called with the menu's items after they changed. */
    public interface MenuItemsUpdateListener {
        void onItemsUpdated(List<ExtMenuItem> items);
    }

    /** Called when a menu item is tapped. */
    public interface OnItemClickListener extends ExtMenuItem.OnItemClickListener {
    }

    public BaseMenu(View viewToAttach) {
        super(viewToAttach);
    }
}
