package com.baidu.android.ext.widget.menu;

import android.view.View;

/** The popup menu base of the download menus. */
public abstract class BaseMenuPopup extends BdMenu {
    public BaseMenuPopup(View viewToAttach) {
        super(viewToAttach);
    }
}
