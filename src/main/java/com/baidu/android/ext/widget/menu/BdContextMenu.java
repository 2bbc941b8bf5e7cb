package com.baidu.android.ext.widget.menu;

import android.view.View;

/** The drop-down action menu, as a context menu of a list item or page. */
public class BdContextMenu extends ActionMenu {
    public BdContextMenu(View viewToAttach) {
        super(viewToAttach);
    }
}
