package com.baidu.android.ext.widget.menu;

import java.util.List;

/** Holds the listener types by which a menu reports a new set of items. */
public final class ExtMenuController {
    private ExtMenuController() {
    }

    /** Called with the items of the menu after they changed. */
    public interface MenuUpdateListener {
        void onMenuItemsUpdate(List<ExtMenuItem> items);
    }
}
