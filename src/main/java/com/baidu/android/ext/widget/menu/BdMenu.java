/*
 * Adds two optional item-update listeners of different interface types, both told after each
 * notifyMenuSetChanged.
 */
package com.baidu.android.ext.widget.menu;

import android.view.View;

import java.util.List;

/** A popup menu that reports a changed item set to its MenuItemsUpdateListener. */
public abstract class BdMenu extends ExtMenu {
    /** Called with the menu's items after they changed. */
    public interface MenuItemsUpdateListener {
        void onMenuItemsUpdated(List<ExtMenuItem> items);
    }

    private MenuItemsUpdateListener mItemsUpdateListener;
    private BaseMenu.MenuItemsUpdateListener mItemsListener;

    public BdMenu(View viewToAttach) {
        super(viewToAttach);
    }

    public void setMenuItemsUpdateListener(MenuItemsUpdateListener listener) {
        mItemsUpdateListener = listener;
    }

    /**
     * The overload is picked by the listener's type and sets a separate field, so one listener of
     * each type can be set at once.
     */
    public void setMenuItemsUpdateListener(BaseMenu.MenuItemsUpdateListener listener) {
        mItemsListener = listener;
    }

    @Override
    public void notifyMenuSetChanged() {
        // The base call reloads the view only while showing, but both listeners are called either
        // way and get the live item list.
        super.notifyMenuSetChanged();
        if (mItemsUpdateListener != null) {
            mItemsUpdateListener.onMenuItemsUpdated(mItems);
        }
        if (mItemsListener != null) {
            mItemsListener.onItemsUpdated(mItems);
        }
    }
}
