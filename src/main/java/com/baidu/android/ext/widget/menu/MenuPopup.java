package com.baidu.android.ext.widget.menu;

import android.view.View;

/** The popup menu base of the bubble menus. */
public abstract class MenuPopup extends BdMenu {
    /** Told when the menu's item set or one of its items changed. */
    public interface OnMenuChangedListener {
        void onMenuSetChanged();

        void onMenuItemChanged(ExtMenuItem item);
    }

    public MenuPopup(View viewToAttach) {
        super(viewToAttach);
    }
}
