package com.baidu.android.ext.widget.menu;

import android.view.View;

/** The popup menu base of the bubble menus. */
public abstract class MenuPopup extends BdMenu {
    public MenuPopup(View viewToAttach) {
        super(viewToAttach);
    }
}
